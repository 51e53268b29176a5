/*
 * Runs the monitoring logging step as a background job and reports its outcome as a
 * BackgroundResponse. invoke first calls default() on the not-triggered scheduling use case, then
 * logs a started event. If canBeProcessed holds, it subscribes for the MONITORING component under
 * BackgroundManager.backgroundLimit and runs logMonitoringDataUseCase in the block it passes. The
 * block writes its mapped result into a local that starts as CANCEL, which is what invoke returns
 * otherwise.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.background.BackgroundResponse
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.extensions.sendBackgroundOperationStartedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeForActionUseCase
import app.ixsaria.domain.usecases.monitoring.LogMonitoringDataUseCase
import app.ixsaria.domain.usecases.monitoring.ScheduleMonitoringDataLoggingNotTriggeredEventUseCase
import javax.inject.Inject

class LogMonitoringDataBackgroundUseCase
    @Inject
    constructor(
        private val logMonitoringDataUseCase: LogMonitoringDataUseCase,
        private val subscribeForActionUseCase: SubscribeForActionUseCase,
        private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
        private val scheduleMonitoringDataLoggingNotTriggeredEventUseCase:
            ScheduleMonitoringDataLoggingNotTriggeredEventUseCase,
        private val eventLogger: EventLogger,
    ) : UnitSuspendedBaseUseCase<BackgroundResponse> {
        override suspend fun invoke(params: Unit): BackgroundResponse {
            // Runs before the foreground check, so it happens on every invocation, including ones
            // that end in CANCEL.
            scheduleMonitoringDataLoggingNotTriggeredEventUseCase.default()
            eventLogger.sendBackgroundOperationStartedEvent()
            var response: BackgroundResponse = BackgroundResponse.CANCEL
            if (canBeProcessed()) {
                subscribeForActionUseCase(
                    BackgroundManager.backgroundLimit,
                    listOf(HiComponent.MONITORING),
                ) {
                    response = logMonitoringDataUseCase().toBackgroundResponse()
                }
            }
            return response
        }

        // True only when the app is not in the foreground; a foreground app makes invoke skip
        // logging and return CANCEL.
        private suspend fun canBeProcessed() = !getIsAppInForegroundUseCase()

        // Same mapping as the health job: Success gives SUCCESS, and Fail gives CANCEL, the same
        // value as the skipped path.
        private fun HiActionResponse.toBackgroundResponse() =
            when (this) {
                is HiActionResponse.Success -> BackgroundResponse.SUCCESS
                is HiActionResponse.Fail -> BackgroundResponse.CANCEL
            }
    }
