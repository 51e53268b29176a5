/*
 * Turns background operation logging on or off, and clears the entries already logged when it is
 * turned off.
 */
package app.ixsaria.domain.usecases.background.debugmenu

import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetBackgroundOperationsLoggingEnabledUseCase @Inject constructor(
    private val preferencesRepository: DebugPreferencesRepository,
    private val debugLoggingRepository: DebugLoggingRepository
): SuspendedBaseUseCase<Boolean, Unit> {

    override suspend operator fun invoke(params: Boolean) {
        // The preference is written before any deletion, so the purge runs only after the new
        // value is stored.
        preferencesRepository.backgroundOperationsLoggingEnabled.setValue(params)
        if (!params) {
            // Only BACKGROUND_OPS entries are deleted; BACKEND_RESPONSE entries, which the logs
            // use case also lists, are kept.
            debugLoggingRepository.deleteAll(listOf(EventLogItem.Type.BACKGROUND_OPS))
        }
    }
}
