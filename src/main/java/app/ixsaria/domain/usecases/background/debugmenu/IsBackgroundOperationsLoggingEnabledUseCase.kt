/*
 * Exposes whether background operation logging is switched on, as a flow of the stored debug
 * preference.
 */
package app.ixsaria.domain.usecases.background.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsBackgroundOperationsLoggingEnabledUseCase @Inject constructor(
    private val preferencesRepository: DebugPreferencesRepository
): FlowUnitBaseUseCase<Boolean> {

    /**
     * Hands back the preference's valueFlow unchanged, with no default or mapping applied.
     */
    override operator fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.backgroundOperationsLoggingEnabled.valueFlow
}
