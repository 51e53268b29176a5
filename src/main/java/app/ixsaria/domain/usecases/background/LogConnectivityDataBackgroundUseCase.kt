/*
 * Runs connectivity-data logging as background work and maps its outcome to a BackgroundResponse.
 * It first calls the not-triggered-event use case and sends a started event. When collection is
 * disabled, it then returns SUCCESS without logging.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundResponse
import app.ixsaria.domain.extensions.sendBackgroundOperationStartedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.logging.IsConnectivityDataCollectionEnabledUseCase
import app.ixsaria.domain.usecases.logging.LogConnectivityDataUseCase
import app.ixsaria.domain.usecases.logging.ScheduleConnectivityDataLoggingNotTriggeredEventUseCase

import javax.inject.Inject

class LogConnectivityDataBackgroundUseCase @Inject constructor(
    private val logConnectivityDataUseCase: LogConnectivityDataUseCase,
    private val eventNotTriggeredUseCase: ScheduleConnectivityDataLoggingNotTriggeredEventUseCase,
    private val isConnectivityDataCollectionEnabledUseCase: IsConnectivityDataCollectionEnabledUseCase,
    private val eventLogger: EventLogger
) : UnitSuspendedBaseUseCase<BackgroundResponse> {

    override suspend operator fun invoke(params: Unit): BackgroundResponse {
        // Called before the enabled check, so it runs on every invocation, including when
        // collection is disabled.
        eventNotTriggeredUseCase.default()
        eventLogger.sendBackgroundOperationStartedEvent()

        // Disabled collection counts as success rather than cancellation.
        if (!isConnectivityDataCollectionEnabledUseCase()) return BackgroundResponse.SUCCESS

        return logConnectivityDataUseCase().toBackgroundResponse()
    }

    /**
     * A Fail result becomes CANCEL, not an error response.
     */
    private fun HiActionResponse.toBackgroundResponse() = when (this) {
        is HiActionResponse.Success -> BackgroundResponse.SUCCESS
        is HiActionResponse.Fail -> BackgroundResponse.CANCEL
    }
}
