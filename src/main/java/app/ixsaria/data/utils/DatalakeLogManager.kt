/*
 * Keeps a capped store of encrypted JSON log payloads in two directories, one for pending payloads
 * and one for sent payloads. savePayload and deleteAllLogs launch their work on the injected scope
 * with the IO dispatcher and return at once. Before each write, checkSpace first trims the file
 * count and then the summed payload size, deleting sent files before pending ones. Sizes are never
 * read from disk but parsed from the file names savePayload writes, and every deletion goes
 * through FileStorageUtils.deleteLogEntryFile with the repository.
 */
package app.ixsaria.data.utils

import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry
import app.ixsaria.data.repositories.local.FileStorage
import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.domain.common.DateTimeHelper
import app.ixsaria.domain.logger.DatalakeLogHandler
import app.ixsaria.domain.repositories.LogEntriesRepository
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DatalakeLogManager @Inject constructor(
    private val logEntriesRepository: LogEntriesRepository,
    private val fileStorageFactory: FileStorageFactory,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : DatalakeLogHandler {

    companion object {
        /**
         * Position of the payload length after splitting a name of the form
         * log.<timestamp>.<length>.json on dots; the timestamp has no dots, so the parts are log,
         * timestamp, length and json.
         */
        private const val FILE_SIZE_INDEX = 2
    }

    /**
     * Formats the timestamp part of file names in UTC down to microseconds, using only dashes so
     * the dot-separated layout read by getFileLength stays intact.
     */
    private val formatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd-HH-mm-ss-SSSSSS", Locale.getDefault())
        .withZone(ZoneOffset.UTC)

    private suspend fun getFileStorage(): FileStorage {
        return fileStorageFactory.getFileStorage()
    }

    override fun savePayload(payload: String) {
        // Runs asynchronously, so callers get no result or error; the limits are checked before
        // the new file exists, which is why both checks leave room for it.
        scope.launch(ioDispatcher) {
            checkSpace(payload.length)
            val fileName =
                "log.${formatter.format(DateTimeHelper.instantNow)}.${payload.length}.json"
            getFileStorage().storeStringAsEncryptedFile(
                "datalogging_payloads",
                fileName,
                payload
            )
            // The file info is saved only after the encrypted file has been stored.
            logEntriesRepository.saveFileInfo(DataLoggingFileInfoEntry.create(payload, fileName))
        }
    }

    override fun deleteAllLogs() {
        scope.launch(ioDispatcher) {
            // Clears pending and then sent payloads, each from a file list read when the coroutine
            // runs.
            getFileStorage().listAllFileNames("datalogging_payloads")
                .forEach {
                    FileStorageUtils.deleteLogEntryFile(
                        "datalogging_payloads",
                        it,
                        getFileStorage(),
                        logEntriesRepository
                    )
                }
            getFileStorage().listAllFileNames("datalogging_payloads_sent")
                .forEach {
                    FileStorageUtils.deleteLogEntryFile(
                        "datalogging_payloads_sent",
                        it,
                        getFileStorage(),
                        logEntriesRepository
                    )
                }
        }
    }

    private suspend fun checkSpace(fileSize: Int) {
        checkTotalAmountOfFilesAndRemoveOldFilesIfNeeded()
        checkTotalSizeOfFilesAndRemoveOldFilesIfNeeded(fileSize)
    }

    private suspend fun checkTotalAmountOfFilesAndRemoveOldFilesIfNeeded() {
        val existingFiles = getFileStorage().listAllFileNames("datalogging_payloads")
        val sentFiles = getFileStorage().listAllFileNames("datalogging_payloads_sent")

        // Pending files at or above the limit: every sent file goes, then enough pending ones to
        // free one slot; with a limit of 100 and 102 pending files, 3 are taken and 99 remain
        // before the new one.
        if (existingFiles.size >= DataLoggingPayloadFileLimitsProvider.MAX_NUMBER_OF_FILES) {
            sentFiles.forEach {
                FileStorageUtils.deleteLogEntryFile(
                    "datalogging_payloads_sent",
                    it,
                    getFileStorage(),
                    logEntriesRepository
                )
            }
            existingFiles.take(
                existingFiles.size - DataLoggingPayloadFileLimitsProvider.MAX_NUMBER_OF_FILES + 1
            ).forEach {
                FileStorageUtils.deleteLogEntryFile(
                    "datalogging_payloads",
                    it,
                    getFileStorage(),
                    logEntriesRepository
                )
            }
        } else {
            // Only sent files are trimmed here, so pending plus sent ends one below the limit;
            // with a limit of 100, 90 pending and 15 sent, toRemove is 10 and filesToRemove is 6,
            // leaving 99 files.
            val toRemove = DataLoggingPayloadFileLimitsProvider.MAX_NUMBER_OF_FILES - existingFiles.size
            val filesToRemove = sentFiles.size - toRemove + 1
            // Zero or negative means there is already room, so nothing is deleted.
            if (filesToRemove > 0) {
                sentFiles.take(filesToRemove).forEach {
                    FileStorageUtils.deleteLogEntryFile(
                        "datalogging_payloads_sent",
                        it,
                        getFileStorage(),
                        logEntriesRepository
                    )
                }
            }
        }
    }

    private suspend fun checkTotalSizeOfFilesAndRemoveOldFilesIfNeeded(fileSize: Int) {
        val existingFiles = getFileStorage().listAllFileNames("datalogging_payloads")
        val sentFiles = getFileStorage().listAllFileNames("datalogging_payloads_sent")

        var existingFilesSize = 0
        // Reading a length can delete a file with a malformed name, which then counts as zero.
        existingFiles.forEach { file ->
            existingFilesSize += getFileLength("datalogging_payloads", file)
        }

        // When pending files plus the new payload reach the cap, all sent files are dropped and
        // the overshoot is taken from pending files.
        if (existingFilesSize + fileSize >= DataLoggingPayloadFileLimitsProvider.MAX_TOTAL_SIZE) {
            sentFiles.forEach {
                FileStorageUtils.deleteLogEntryFile(
                    "datalogging_payloads_sent",
                    it,
                    getFileStorage(),
                    logEntriesRepository
                )
            }
            freeUpSpace(
                existingFiles,
                "datalogging_payloads",
                existingFilesSize + fileSize - DataLoggingPayloadFileLimitsProvider.MAX_TOTAL_SIZE
            )
        } else {
            var sentFilesSize = 0
            sentFiles.forEach { file ->
                sentFilesSize += getFileLength("datalogging_payloads_sent", file)
            }

            // Otherwise sent files may only use what pending files leave; with a cap of 1000, 600
            // pending, 300 sent and a new 200, availableSpace is 400 and 100 must be freed from
            // sent files.
            val availableSpace = DataLoggingPayloadFileLimitsProvider.MAX_TOTAL_SIZE - existingFilesSize
            if (sentFilesSize + fileSize >= availableSpace) {
                freeUpSpace(
                    sentFiles,
                    "datalogging_payloads_sent",
                    sentFilesSize + fileSize - availableSpace
                )
            }
        }
    }

    private suspend fun freeUpSpace(
        fileNames: List<String>,
        dirName: String,
        totalSizeToDelete: Long
    ) {
        // Nothing is freed when the amount is zero or negative.
        if (totalSizeToDelete <= 0L) {
            return
        }
        var remainingSize = totalSizeToDelete
        val filesToRemove = mutableListOf<String>()

        // Oldest files first, until the requested amount has been covered
        for (fileName in fileNames) {
            // A file is removed while the amount still needed was non-negative before its length
            // is subtracted; needing 150 with files of 100 each, the first two go (at 150, then
            // 50) and the loop stops at -50.
            val shouldRemove = remainingSize >= 0
            remainingSize -= getFileLength(dirName, fileName)
            if (!shouldRemove) {
                break
            }
            filesToRemove.add(fileName)
        }

        filesToRemove.forEach {
            FileStorageUtils.deleteLogEntryFile(
                dirName,
                it,
                getFileStorage(),
                logEntriesRepository
            )
        }
    }

    // The payload length is part of the file name; files with a malformed name are removed
    private suspend fun getFileLength(dirName: String, fileName: String): Int =
        try {
            // Index 2 throws IndexOutOfBoundsException for names with fewer than three parts, and
            // toInt throws NumberFormatException for non-numeric text; both cases return 0 after
            // deleting the file.
            fileName.split('.')[FILE_SIZE_INDEX].toInt()
        } catch (e: IndexOutOfBoundsException) {
            FileStorageUtils.deleteLogEntryFile(dirName, fileName, getFileStorage(), logEntriesRepository)
            0
        } catch (e: NumberFormatException) {
            FileStorageUtils.deleteLogEntryFile(dirName, fileName, getFileStorage(), logEntriesRepository)
            0
        }
}
