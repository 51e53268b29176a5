/*
 * Uploads each stored data-logging payload file to the backend and reports how many succeeded and
 * failed. For each file listed under "datalogging_payloads" with "log", the text is read decrypted
 * and sent through the dispatcher API. An uploaded file is deleted or moved with UPLOADED status.
 * A failed file is finalised with FAILURE status when its error is not recoverable or its age
 * exceeds the limit; otherwise it stays in place for a later run. The age comes from a timestamp
 * held in the file name.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.isErrorTypeRecoverable
import app.ixsaria.data.services.facade.DispatcherRequestApi
import app.ixsaria.data.utils.FileStorageUtils
import app.ixsaria.domain.extensions.areDaysInBetweenBigger
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.LogEntry
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.repositories.PayloadLogRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.logging.UploadLogsBatchUseCaseResult
import app.ixsaria.domain.usecases.logging.UploadLogsSingleResult

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

import javax.inject.Inject

import kotlin.time.Duration.Companion.days

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.toList

class PayloadLogUploadRepository @Inject constructor(
    private val dispatcherRequestApi: DispatcherRequestApi,
    private val logEntriesRepository: LogEntriesRepository,
    private val fileStorage: FileStorageFactory,
    private val logger: AppLogger,
) : PayloadLogRepository {

    /**
     * Files are handled one after another in listing order, and both branches yield a value, so
     * every listed file adds one entry to the results. A file that cannot be read counts as a
     * failure but is neither moved nor given a status.
     */
    override suspend fun uploadLogEntries(): UploadLogsBatchUseCaseResult = fileStorage
        .getFileStorage()
        .listAllFileNames(
            "datalogging_payloads",
            "log"
        )
        .asFlow()
        .mapNotNull { filename ->
            when (
                val readResult =
                    fileStorage.getFileStorage().readFileAsDecryptedString("datalogging_payloads", filename)
            ) {
                is UseCaseResult.Success -> uploadFile(filename, readResult.data)
                else -> UploadLogsSingleResult.Fail("Can't read file: $filename")
            }
        }
        .toList()
        .let { results ->
            val failedResults = results.filterIsInstance<UploadLogsSingleResult.Fail>()
            // Counts are derived from the list: with 5 files and 2 failures, the result is
            // successCount = 3 and failedCount = 2.
            if (failedResults.isNotEmpty()) {
                // The prefix is applied once to the whole joined string, so only the first reason
                // starts with the dash and later reasons start on their own lines.
                UploadLogsBatchUseCaseResult.Fail(
                    reason = failedResults.joinToString(separator = "\n", prefix = "– ") { it.reason },
                    successCount = results.size - failedResults.size,
                    failedCount = failedResults.size
                )
            } else {
                UploadLogsBatchUseCaseResult.Success(successCount = results.size)
            }
        }

    private suspend fun uploadFile(filename: String, fileText: String): UploadLogsSingleResult =
        when (val result = dispatcherRequestApi.uploadLogEntry(LogEntry(fileText))) {
            is ApiResult.Success -> {
                logger.d(FunctionalArea.DATALAKE, "log entry uploaded successfully")
                FileStorageUtils.deleteOrMoveUploadedFile(
                    filename, fileStorage.getFileStorage(), logEntriesRepository, DataLoggingFileUploadStatus.UPLOADED
                )
                logger.d(FunctionalArea.DATALAKE, "Deleted or moved $filename")
                UploadLogsSingleResult.Success
            }
            else -> {
                // A recoverable error is still treated as final when the file is too old. Because
                // a name without a parseable date counts as too old, such a file is never kept for
                // retry.
                if (!result.isErrorTypeRecoverable() || isFileTooOld(filename)) {
                    logger.e(FunctionalArea.DATALAKE, "log entry could not be uploaded, will be NOT retried $result")
                    FileStorageUtils.deleteOrMoveUploadedFile(
                        filename,
                        fileStorage.getFileStorage(),
                        logEntriesRepository,
                        DataLoggingFileUploadStatus.FAILURE,
                        result.toString()
                    )
                } else {
                    // The file itself is left in storage, so the next call lists and uploads it
                    // again; only its recorded status changes.
                    logEntriesRepository.updateFileInfoStatus(
                        filename,
                        DataLoggingFileUploadStatus.FAILURE,
                        result.toString()
                    )
                    logger.e(FunctionalArea.DATALAKE, "log entry could not be uploaded, will be retried $result")
                }
                UploadLogsSingleResult.Fail(result.toString())
            }
        }

    /**
     * A missing or unparseable date yields null, which falls back to true.
     */
    private fun isFileTooOld(filename: String): Boolean =
        getFileCreationDate(filename)?.let { it.areDaysInBetweenBigger(Instant.now(), MAX_DAYS) } ?: true

    private fun getFileCreationDate(filename: String): Instant? = try {
        // The timestamp must fully match the pattern, for example four-digit year down to
        // six-digit fraction joined by dashes, and it is read as UTC; any other text throws and
        // becomes null.
        LocalDateTime.parse(
            getFileCreationDateString(filename),
            DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss-SSSSSS").withLocale(Locale.getDefault())
                .withZone(ZoneOffset.UTC)
        ).atZone(ZoneOffset.UTC).toInstant()
    } catch (ex: DateTimeParseException) {
        null
    }

    private fun getFileCreationDateString(filename: String): String = try {
        // A name with no dot has only one part, so indexing throws and the empty string is
        // returned, which then fails to parse.
        filename.split('.')[LOG_FILE_DATE_INDEX]
    } catch (ex: IndexOutOfBoundsException) {
        ""
    }

    private companion object {
        @Deprecated("The date is stored in 2 attributes in the file name now")
        const val LOG_FILE_DATE_INDEX = 1

        /**
         * Passed as the threshold when comparing the file's date with the current time.
         */
        val MAX_DAYS = 30.days
    }
}
