/*
 * Streams the debug preference isPairingInformationVisible as a Flow for callers to collect. The
 * Unit parameter is unused.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsPairingInfoVisibleUseCase @Inject constructor(
    private val preferencesRepository: DebugPreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {
    override operator fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.isPairingInformationVisible.valueFlow
}
