/*
 * Runs one monitoring analytics upload, sends start and outcome events, and saves the outcome to
 * the log entry history. invoke sends the start event, records the start time and whether the app
 * is in the foreground, then triggers the upload. It passes the response to handleResult, which
 * branches to handleSuccess or handleFail, and returns the response unchanged. The start time and
 * history type are computed once and passed down, so every history entry carries the values from
 * when logging began.
 */
package app.ixsaria.domain.usecases.monitoring

import app.ixsaria.domain.annotation.AnalyticsCollectionType

import app.ixsaria.domain.common.DateTimeHelper
import app.ixsaria.domain.extensions.sendMonitoringDataLoggingFailEvent
import app.ixsaria.domain.extensions.sendMonitoringDataLoggingHDConnectionFailEvent
import app.ixsaria.domain.extensions.sendMonitoringDataLoggingStartEvent
import app.ixsaria.domain.extensions.sendMonitoringDataLoggingSuccessEvent
import app.ixsaria.domain.extensions.sendMonitoringDataLoggingUnsupportedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType
import app.ixsaria.domain.repositories.AnalyticsCollectionTrigger
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.logging.GetCountOfReceivedLogEntriesAfterDateUseCase
import app.ixsaria.domain.usecases.logging.SaveLogEntrySyncResultToHistoryUseCase

import java.util.Date

import javax.inject.Inject

class LogMonitoringDataUseCase @Inject constructor(
    @AnalyticsCollectionType.Monitoring private val collectionTrigger: AnalyticsCollectionTrigger,
    private val getCountOfReceivedLogEntriesAfterDateUseCase: GetCountOfReceivedLogEntriesAfterDateUseCase,
    private val saveLogEntrySyncResultToHistoryUseCase: SaveLogEntrySyncResultToHistoryUseCase,
    private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
    private val eventLogger: EventLogger
) : UnitSuspendedBaseUseCase<HiActionResponse> {

    override suspend fun invoke(params: Unit): HiActionResponse {
        eventLogger.sendMonitoringDataLoggingStartEvent()
        // Taken before the upload, so on success it serves as the cutoff for counting received log
        // entries, and entries arriving during the upload fall after it.
        val dateStart = DateTimeHelper.dateNow
        val isForeground =
            getIsAppInForegroundUseCase.invoke()
        // Foreground state is read once before the upload, so the history type reflects the state
        // at start even if the app changes state while the upload runs.
        val logType = if (isForeground) {
            LogEntryHistoryItemType.MONITORING_FOREGROUND
        } else {
            LogEntryHistoryItemType.MONITORING_BACKGROUND
        }
        // The events are sent and the history entry is saved before invoke returns the response.
        return collectionTrigger.logDataToAnalyticsLogger().also {
            handleResult(it, dateStart, logType)
        }
    }

    private suspend fun handleResult(
        result: HiActionResponse,
        dateStart: Date,
        logType: LogEntryHistoryItemType
    ) {
        when (result) {
            is HiActionResponse.Success -> handleSuccess(
                dateStart = dateStart,
                logType = logType
            )
            is HiActionResponse.Fail -> handleFail(
                failure = result,
                dateStart = dateStart,
                logType = logType
            )
        }
    }

    private suspend fun handleSuccess(
        dateStart: Date,
        logType: LogEntryHistoryItemType
    ) {
        eventLogger.sendMonitoringDataLoggingSuccessEvent()
        saveLogEntrySyncResultToHistoryUseCase.invoke(
            LogEntryHistoryItem.SuccessLogging(
                countOfSyncedFiles = getCountOfReceivedLogEntriesAfterDateUseCase.invoke(dateStart).toInt(),
                loggingDate = dateStart,
                logType = logType
            )
        )
    }

    private suspend fun handleFail(
        failure: HiActionResponse.Fail,
        dateStart: Date,
        logType: LogEntryHistoryItemType
    ) {
        // The first matching branch wins, so UNAVAILABLE_FEATURE reports unsupported even if its
        // description contains a connection marker. CONNECTION_ERROR and a matching description
        // both send the same connection fail event.
        when {
            failure.reason == HiFailReason.UNAVAILABLE_FEATURE ->
                eventLogger.sendMonitoringDataLoggingUnsupportedEvent()
            failure.reason == HiFailReason.CONNECTION_ERROR ->
                eventLogger.sendMonitoringDataLoggingHDConnectionFailEvent()
            isHdConnectionError(failure) ->
                eventLogger.sendMonitoringDataLoggingHDConnectionFailEvent()
            else ->
                eventLogger.sendMonitoringDataLoggingFailEvent()
        }
        saveLogEntrySyncResultToHistoryUseCase.invoke(
            LogEntryHistoryItem.FailLogging(
                message = failure.description?.let { "${failure.reason.name}: $it" }
                    ?: failure.reason.name,
                loggingDate = dateStart,
                logType = logType
            )
        )
    }

    /**
     * Returns true only for a non-null description containing one of four case-sensitive
     * substrings. A null description makes the let yield null, and null == true is false.
     */
    private fun isHdConnectionError(failure: HiActionResponse.Fail): Boolean =
        failure.description?.let {
            it.contains("NotConnected") ||
                it.contains("ConnectionInitilizationError") ||
                it.contains("RejectedConnectionReason") ||
                it.contains("CommunicationFailureReason")
        } == true
}
