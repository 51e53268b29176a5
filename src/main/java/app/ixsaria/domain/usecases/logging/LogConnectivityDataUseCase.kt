/*
 * Runs one connectivity data upload to the analytics logger and records its outcome. It sends a
 * start event, notes the start time and whether the app is in the foreground, then triggers the
 * collection. After sending a success or fail event and saving a history entry, it returns the
 * response unchanged.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.annotation.AnalyticsCollectionType

import app.ixsaria.domain.common.DateTimeHelper
import app.ixsaria.domain.extensions.sendConnectivityDataLoggingFailEvent
import app.ixsaria.domain.extensions.sendConnectivityDataLoggingStartEvent
import app.ixsaria.domain.extensions.sendConnectivityDataLoggingSuccessEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType
import app.ixsaria.domain.repositories.AnalyticsCollectionTrigger
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import java.util.Date

import javax.inject.Inject

class LogConnectivityDataUseCase @Inject constructor(
    @AnalyticsCollectionType.Connectivity private val collectionTrigger: AnalyticsCollectionTrigger,
    private val getCountOfReceivedLogEntriesAfterDateUseCase: GetCountOfReceivedLogEntriesAfterDateUseCase,
    private val saveLogEntrySyncResultToHistoryUseCase: SaveLogEntrySyncResultToHistoryUseCase,
    private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
    private val eventLogger: EventLogger,
) : UnitSuspendedBaseUseCase<HiActionResponse> {
    override suspend fun invoke(params: Unit): HiActionResponse {
        eventLogger.sendConnectivityDataLoggingStartEvent()
        // This is captured before the trigger runs, so the success count includes only entries
        // received after this run began. Both kinds of history item also use it as their logging
        // date.
        val dateStart = DateTimeHelper.dateNow
        // The foreground check runs before the upload, so the history type reflects the app's
        // state when logging started.
        val logType = when {
            getIsAppInForegroundUseCase() -> LogEntryHistoryItemType.CONNECTIVITY_FOREGROUND
            else -> LogEntryHistoryItemType.CONNECTIVITY_BACKGROUND
        }
        return collectionTrigger.logDataToAnalyticsLogger()
            .handleResult(dateStart = dateStart, logType = logType)
    }

    private suspend fun HiActionResponse.handleResult(
        dateStart: Date,
        logType: LogEntryHistoryItemType,
    ): HiActionResponse {
        when (this) {
            is HiActionResponse.Success -> handleSuccess(dateStart, logType)
            is HiActionResponse.Fail -> handleFail(dateStart, logType)
        }

        // The original response is returned, so callers see exactly what the trigger reported.
        // Recording history is only a side effect.
        return this
    }

    private suspend fun handleSuccess(
        dateStart: Date,
        logType: LogEntryHistoryItemType,
    ) {
        eventLogger.sendConnectivityDataLoggingSuccessEvent()
        saveLogEntrySyncResultToHistoryUseCase(
            LogEntryHistoryItem.SuccessLogging(
                countOfSyncedFiles = getCountOfReceivedLogEntriesAfterDateUseCase(dateStart),
                loggingDate = dateStart,
                logType = logType
            )
        )
    }

    private suspend fun HiActionResponse.Fail.handleFail(
        dateStart: Date,
        logType: LogEntryHistoryItemType,
    ) {
        eventLogger.sendConnectivityDataLoggingFailEvent()
        // The message is the reason's name, followed by a colon and the description when one is
        // present. For example, reason name R with description "d" gives "R: d", and a null
        // description leaves just "R".
        val info = buildString {
            append(reason.name)
            description?.let {
                append(": ")
                append(it)
            }
        }
        saveLogEntrySyncResultToHistoryUseCase(
            LogEntryHistoryItem.FailLogging(
                message = info,
                loggingDate = dateStart,
                logType = logType
            )
        )
    }
}
