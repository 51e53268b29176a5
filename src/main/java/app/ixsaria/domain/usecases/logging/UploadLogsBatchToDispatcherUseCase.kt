/*
 * Uploads a batch of log entries through the payload log repository and records the outcome as a
 * history item tagged foreground or background. It returns Success or Fail. On failure it also
 * sends an upload-failed event that carries whether the user is logged in. For both outcomes the
 * history item is saved last, just before the result is returned.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.extensions.sendDataLoggingPayloadUploadFailedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType
import app.ixsaria.domain.repositories.PayloadLogRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class UploadLogsBatchToDispatcherUseCase @Inject constructor(
    private val payloadLogRepository: PayloadLogRepository,
    private val saveLogEntrySyncResultToHistoryUseCase: SaveLogEntrySyncResultToHistoryUseCase,
    private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val eventLogger: EventLogger
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, Unit>> {

    override suspend fun invoke(params: Unit): UseCaseResult<Unit, Unit> {
        val isAppInForeground = getIsAppInForegroundUseCase()
        // The foreground flag is read before the upload, so the history type reflects app state
        // when the upload starts, not when it ends.
        val historyType = when (isAppInForeground) {
            true -> LogEntryHistoryItemType.DATALAKE_FOREGROUND
            false -> LogEntryHistoryItemType.DATALAKE_BACKGROUND
        }
        val result = when (val logsUploadingResult = payloadLogRepository.uploadLogEntries()) {
            is UploadLogsBatchUseCaseResult.Success -> {
                val successLogItem =
                    LogEntryHistoryItem.SuccessUploading(
                        logsUploadingResult.successCount,
                        Date(),
                        historyType
                    )
                Pair(successLogItem, UseCaseResult.Success(Unit))
            }

            is UploadLogsBatchUseCaseResult.Fail -> {
                // The message holds the failed count and the reason on two lines. For example,
                // failedCount 3 with reason timeout gives "3\ntimeout".
                val textMessage = logsUploadingResult.let {
                    "${it.failedCount}\n${it.reason}"
                }
                val failLogItem = LogEntryHistoryItem.FailUploading(
                    textMessage,
                    logsUploadingResult.successCount,
                    Date(),
                    historyType
                )
                // Only the first emission of the logged-in flow is used; an empty flow or a null
                // value counts as logged out.
                val isUserLoggedIn = isUserLoggedInUseCase()
                    .firstOrNull() ?: false

                eventLogger.sendDataLoggingPayloadUploadFailedEvent(
                    isUserLoggedIn = isUserLoggedIn
                )
                Pair(failLogItem, UseCaseResult.Fail(Unit))
            }
        }
        // Runs for both outcomes; if saving throws, the upload result is not returned.
        saveLogEntrySyncResultToHistoryUseCase(result.first)
        return result.second
    }
}
