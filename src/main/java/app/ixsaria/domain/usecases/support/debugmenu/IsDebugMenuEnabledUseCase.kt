/*
 * Exposes the debug menu enabled setting as a Flow. It reads from PreferencesRepository rather
 * than DebugPreferencesRepository, unlike its neighbouring use cases.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsDebugMenuEnabledUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {
    override operator fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.isDebugMenuEnabled.valueFlow
}
