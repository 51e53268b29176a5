/*
 * Runs one health-data logging cycle and records how it ended. It schedules the not-triggered
 * event, sends a start analytics event, notes the start time and whether the app is in the
 * foreground, then asks the health collection trigger to push data. The trigger's response is
 * returned unchanged, after a success or fail analytics event and a matching history entry are
 * recorded. Success entries carry the count of log entries received since the start time, and fail
 * entries carry the failure reason text.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.annotation.AnalyticsCollectionType

import app.ixsaria.domain.common.DateTimeHelper
import app.ixsaria.domain.extensions.sendHealthDataLoggingFailEvent
import app.ixsaria.domain.extensions.sendHealthDataLoggingHDConnectionFailEvent
import app.ixsaria.domain.extensions.sendHealthDataLoggingStartEvent
import app.ixsaria.domain.extensions.sendHealthDataLoggingSuccessEvent
import app.ixsaria.domain.extensions.sendHealthDataLoggingUnsupportedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType
import app.ixsaria.domain.repositories.AnalyticsCollectionTrigger
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.consents.ScheduleHealthDataLoggingNotTriggeredEventUseCase
import app.ixsaria.domain.usecases.logging.GetCountOfReceivedLogEntriesAfterDateUseCase
import app.ixsaria.domain.usecases.logging.SaveLogEntrySyncResultToHistoryUseCase

import java.util.Date

import javax.inject.Inject

class LogHealthDataUseCase @Inject constructor(
    @AnalyticsCollectionType.Health private val collectionTrigger: AnalyticsCollectionTrigger,
    private val getCountOfReceivedLogEntriesAfterDateUseCase: GetCountOfReceivedLogEntriesAfterDateUseCase,
    private val saveLogEntrySyncResultToHistoryUseCase: SaveLogEntrySyncResultToHistoryUseCase,
    private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
    private val eventLogger: EventLogger,
    private val scheduleHealthDataLoggingNotTriggeredEventUseCase: ScheduleHealthDataLoggingNotTriggeredEventUseCase
) : UnitSuspendedBaseUseCase<HiActionResponse> {
    override suspend fun invoke(params: Unit): HiActionResponse {
        // Runs on every call, before the start event and whatever the outcome of the cycle.
        scheduleHealthDataLoggingNotTriggeredEventUseCase.default()
        eventLogger.sendHealthDataLoggingStartEvent()
        // Captured before the trigger runs, so the success count only covers entries received
        // during this cycle; fail entries store this start time rather than the end time.
        val dateStartOfSending = DateTimeHelper.dateNow
        // Foreground state is read once, so the label stays fixed even if the app changes state
        // while data is being sent.
        val logCycleType =
            if (getIsAppInForegroundUseCase()) LogEntryHistoryItemType.HEALTH_FOREGROUND
            else LogEntryHistoryItemType.HEALTH_BACKGROUND
        return collectionTrigger.logDataToAnalyticsLogger().handleResult(dateStartOfSending, logCycleType)
    }

    /**
     * Returns the receiver itself through also, so the caller gets the exact response; only the
     * Success and Fail cases record anything.
     */
    private suspend fun HiActionResponse.handleResult(
        dateStart: Date,
        logType: LogEntryHistoryItemType
    ): HiActionResponse = this.also { result ->
        when (result) {
            is HiActionResponse.Success -> handleSuccess(dateStart, logType)
            is HiActionResponse.Fail -> result.handleFail(dateStart, logType)
        }
    }

    private suspend fun handleSuccess(
        dateStart: Date,
        logType: LogEntryHistoryItemType
    ) {
        eventLogger.sendHealthDataLoggingSuccessEvent()
        // The success entry uses the completion time Date(), not dateStart, which only bounds the
        // count of received entries.
        saveLogEntrySyncResultToHistoryUseCase(
            LogEntryHistoryItem.SuccessLogging(
                getCountOfReceivedLogEntriesAfterDateUseCase(dateStart), Date(), logType
            )
        )
    }

    private suspend fun HiActionResponse.Fail.handleFail(
        dateStart: Date,
        logType: LogEntryHistoryItemType
    ) {
        // Two reasons get dedicated events, and every other reason falls back to the generic fail
        // event.
        when (this.reason) {
            HiFailReason.UNAVAILABLE_FEATURE -> eventLogger.sendHealthDataLoggingUnsupportedEvent()
            HiFailReason.CONNECTION_ERROR -> eventLogger.sendHealthDataLoggingHDConnectionFailEvent()
            else -> eventLogger.sendHealthDataLoggingFailEvent()
        }
        // A non-null description is appended, so CONNECTION_ERROR with "timeout" becomes
        // "CONNECTION_ERROR: timeout"; with a null description it is just "CONNECTION_ERROR".
        saveLogEntrySyncResultToHistoryUseCase(
            LogEntryHistoryItem.FailLogging(
                description?.let { "${reason.name}: $it" } ?: reason.name, dateStart, logType
            )
        )
    }
}
