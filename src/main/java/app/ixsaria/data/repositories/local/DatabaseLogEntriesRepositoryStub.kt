/*
 * Gives a LogEntriesRepository that holds no data. Every query answers with an empty flow, an
 * empty list, an empty string or zero. Every save, update or delete returns at once without doing
 * anything.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.repositories.LogEntriesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.io.File
import java.util.Date

class DatabaseLogEntriesRepositoryStub : LogEntriesRepository {
    /**
     * flowOf emits one empty list and then completes, so collectors get "no history" instead of
     * suspending with nothing emitted.
     */
    override fun getAllHistory(): Flow<List<LogEntryHistoryItem>> = flowOf(emptyList())
    override suspend fun saveItem(data: LogEntryHistoryItem) = Unit
    override suspend fun saveFileInfo(fileInfo: DataLoggingFileInfo) = Unit
    override suspend fun updateFileInfoStatus(fileName: String, status: DataLoggingFileUploadStatus, errorMessage: String?) = Unit
    override fun getAllFileInfo(): Flow<List<DataLoggingFileInfo>> = flowOf(emptyList())
    /**
     * The stub never returns pending entries, so nothing is ever queued for upload.
     */
    override fun getPendingFileInfo(): Flow<List<DataLoggingFileInfo>> = flowOf(emptyList())
    override suspend fun deleteAllFileInfoBefore(beforeDate: Date) = Unit
    override suspend fun deletePendingFileInfo() = Unit
    override suspend fun deleteFileInfoByFileNames(fileNames: List<String>) = Unit
    override suspend fun cleanUpFileInfo() = Unit
    /**
     * Returns an empty string for any file name and never parses it.
     */
    override fun getDateFromLogEntryFileName(fileName: String): String = ""
    override suspend fun getLogEntryContentByFileName(fileName: String): String = ""
    override suspend fun getAllShareableLogEntriesFiles(): List<File> = emptyList()
    override suspend fun deleteAllShareableLogEntriesFiles() = Unit
    override fun deleteSyncedLogEntryByFileName(fileName: String) = Unit
    /**
     * Reports zero entries received, whatever date is passed.
     */
    override fun getCountOfReceivedLogEntriesAfterDate(date: Date): Int = 0

}
