package app.ixsaria.domain.usecases.monitoring

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

/** 
 * Cancels the monitoring event that checks if logging to analytics logger has been triggered.
 */
class CancelMonitoringDataLoggingNotTriggeredEventUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : UnitBaseUseCase<Unit> {

    override operator fun invoke(params: Unit) {
        // Cancelling is best effort: any Exception from the background manager is swallowed, so
        // callers never see a failure.
        try {
            backgroundManager.cancelMonitoringDataLoggingNotTriggeredEvent()
        } catch (_: Exception) {
            // ignore any exceptions
        }
    }
}
