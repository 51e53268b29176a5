/*
 * Disposes of data-logging payload files by updating both file storage and the log-entry
 * repository under the same file name. A database-backed repository keeps the file, moved from the
 * payload directory to the sent one, and records its new status. Any other repository loses both
 * the file and its entry.
 */
package app.ixsaria.data.utils

import app.ixsaria.data.repositories.local.DatabaseLogEntriesRepository
import app.ixsaria.data.repositories.local.FileStorage
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import app.ixsaria.domain.repositories.LogEntriesRepository

object FileStorageUtils {
    suspend fun deleteOrMoveUploadedFile(
        fileName: String,
        fileStorage: FileStorage,
        repository: LogEntriesRepository,
        newFileUploadStatus: DataLoggingFileUploadStatus,
        errorMessage: String? = null,
    ) {
        // The status is written only after moveFile returns without throwing.
        if (repository is DatabaseLogEntriesRepository) {
            // Keep the uploaded file and record its upload status
            fileStorage.moveFile(
                "datalogging_payloads",
                "datalogging_payloads_sent",
                fileName,
            )
            repository.updateFileInfoStatus(fileName, newFileUploadStatus, errorMessage)
        } else {
            fileStorage.deleteFile("datalogging_payloads", fileName)
            repository.deleteSyncedLogEntryByFileName(fileName)
        }
    }

    suspend fun deleteLogEntryFile(
        dirName: String,
        fileName: String,
        fileStorage: FileStorage,
        repository: LogEntriesRepository,
    ) {
        // Deleting the file first means a failed delete leaves the repository entry in place.
        fileStorage.deleteFile(dirName, fileName)
        repository.deleteSyncedLogEntryByFileName(fileName)
    }
}
