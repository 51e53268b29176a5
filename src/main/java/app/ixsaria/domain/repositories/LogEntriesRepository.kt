/*
 * Tracks logging file records, their upload status, log entry files and history. Records are
 * saved, updated by file name with a status and an optional error message, and deleted by date, by
 * name or by pending state. Pending and full lists, as well as history, are observed as Flows.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import app.ixsaria.domain.models.debug.LogEntryHistoryItem

import java.io.File
import java.util.Date

import kotlinx.coroutines.flow.Flow

interface LogEntriesRepository {

    suspend fun saveFileInfo(fileInfo: DataLoggingFileInfo)

    /**
     * errorMessage defaults to null, so a status update with no error need not pass one.
     */
    suspend fun updateFileInfoStatus(
        fileName: String,
        status: DataLoggingFileUploadStatus,
        errorMessage: String? = null,
    )

    suspend fun deleteAllFileInfoBefore(beforeDate: Date)

    suspend fun cleanUpFileInfo()

    suspend fun deletePendingFileInfo()

    suspend fun deleteFileInfoByFileNames(fileNames: List<String>)

    fun getPendingFileInfo(): Flow<List<DataLoggingFileInfo>>

    fun getAllFileInfo(): Flow<List<DataLoggingFileInfo>>

    /**
     * Returns the date as a String, not a Date.
     */
    fun getDateFromLogEntryFileName(fileName: String): String

    fun deleteSyncedLogEntryByFileName(fileName: String)

    suspend fun getLogEntryContentByFileName(fileName: String): String

    fun getAllHistory(): Flow<List<LogEntryHistoryItem>>

    suspend fun saveItem(data: LogEntryHistoryItem)

    /**
     * Not suspending, so the count is returned synchronously on the calling thread.
     */
    fun getCountOfReceivedLogEntriesAfterDate(date: Date): Int

    suspend fun deleteAllShareableLogEntriesFiles()

    suspend fun getAllShareableLogEntriesFiles(): List<File>
}
