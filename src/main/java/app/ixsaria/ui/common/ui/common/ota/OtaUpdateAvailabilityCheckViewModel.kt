/*
 * Gives the UI a fire-and-forget trigger that re-evaluates OTA update availability away from the
 * calling thread.
 */
package app.ixsaria.ui.common.ui.common.ota

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.usecases.ota.availabilitycheck.RecheckLastOtaUpdateAvailabilityCheckTimestampUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class OtaUpdateAvailabilityCheckViewModel @Inject constructor(
    private val recheckLastOtaUpdateAvailabilityCheckTimestampUseCase: RecheckLastOtaUpdateAvailabilityCheckTimestampUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val log: AppLogger,
) : ViewModel() {

    fun checkForChanges() {
        // Runs on the injected dispatcher within viewModelScope, so the work is cancelled when the
        // view model is cleared, and the call returns before the use case finishes.
        viewModelScope.launch(ioDispatcher) {
            log.i(FunctionalArea.OTA, "triggering reEvaluate")
            recheckLastOtaUpdateAvailabilityCheckTimestampUseCase()
        }
    }
}
