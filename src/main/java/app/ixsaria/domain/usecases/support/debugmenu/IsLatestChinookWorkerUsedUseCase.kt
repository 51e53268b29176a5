/*
 * Exposes the isLatestChinookWorkerUsed debug preference as a Flow. The field named
 * preferencesRepository actually holds DebugPreferencesRepository.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsLatestChinookWorkerUsedUseCase @Inject constructor(
    private val preferencesRepository: DebugPreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {
    override operator fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.isLatestChinookWorkerUsed.valueFlow
}
