/*
 * Keeps the history of syncs with an SDK and the info records for data logging payload files in
 * two Room DAOs, and reconciles those records with the files kept in two storage directories: one
 * for pending payloads and one for sent ones. Reading the history flow maps and sorts each
 * emission newest first, and caches it in actualHistory. It then launches a background pass on the
 * injected scope that removes history entries older than the retention border. Most file methods
 * first list the names in both directories, then act in whichever directory holds each name.
 * Shareable files are decrypted copies written beside the originals, and a separate call deletes
 * them.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toDataLoggingFileInfoEntry
import app.ixsaria.data.mappers.toLogEntriesSdkSyncHistoryEntry
import app.ixsaria.data.mappers.toLogEntryHistoryItem
import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry
import app.ixsaria.data.repositories.room.daos.DataLoggingFileInfoDao
import app.ixsaria.data.repositories.room.daos.LogEntriesSdkSyncHistoryDao
import app.ixsaria.data.utils.FileStorageUtils
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.extensions.startOfDay
import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import java.io.File
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Local Database implementation of [LogEntriesRepository].
 */
class DatabaseLogEntriesRepository @Inject constructor(
    private val logEntriesSdkSyncHistoryDao: LogEntriesSdkSyncHistoryDao,
    internal val dataLoggingFileInfoDao: DataLoggingFileInfoDao,
    private val fileStorageFactory: FileStorageFactory,
    internal val scope: CoroutineScope,
    internal val ioDispatcher: CoroutineDispatcher,
) : LogEntriesRepository {
    /**
     * Last sorted list emitted by getAllHistory. deleteOutOfDateHistory reads only this list, so
     * until the flow has been collected it is empty and that pass deletes nothing.
     */
    internal var actualHistory: List<LogEntryHistoryItem> = emptyList()

    /**
     * Parses the timestamp segment of a payload file name as UTC. The pattern expects 26
     * characters: six hyphen-separated date and time fields followed by six fraction digits.
     */
    private val fileNameDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss-SSSSSS", Locale.getDefault())
            .withZone(ZoneOffset.UTC)
    /**
     * Prints the parsed instant in the device's zone, keeping only milliseconds of the six parsed
     * fraction digits.
     */
    private val readableFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(READABLE_DATE_PATTERN, Locale.getDefault())
            .withZone(ZoneId.systemDefault())

    /**
     * Resolved from the factory on every call; no method here holds on to a storage instance
     * between operations.
     */
    internal suspend fun getFileStorage() = fileStorageFactory.getFileStorage()

    /**
     * Gets all log entries history items and deletes out of date ones in the background.
     */
    override fun getAllHistory(): Flow<List<LogEntryHistoryItem>> {
        // Every emission of the DAO flow is remapped, re-sorted and re-cached, so actualHistory
        // always follows the newest emission.
        return logEntriesSdkSyncHistoryDao.getHistoryOfSyncWithSdk().map { syncHistory ->
            val localHistory: List<LogEntryHistoryItem> =
                syncHistory.map { it.toLogEntryHistoryItem() }
                    .sortedByDescending { it.loggingDate }
            // Assigned before the launch so the background pass filters this emission's list
            // rather than an older one.
            actualHistory = localHistory

            // Fire-and-forget: the returned flow does not wait for the cleanup, which reads a
            // single snapshot of the file info through first().
            scope.launch(ioDispatcher) {
                deleteOutOfDateHistory(dataLoggingFileInfoDao.getAll().first())
            }

            localHistory
        }
    }

    override fun getCountOfReceivedLogEntriesAfterDate(date: Date): Int {
        return dataLoggingFileInfoDao.getCountOfFilesAfterDate(date)
    }

    override fun deleteSyncedLogEntryByFileName(fileName: String) {
        // Removes only the database record; any stored payload file with this name stays on disk.
        dataLoggingFileInfoDao.deleteByFileName(fileName)
    }

    /**
     * Saves [data] into [logEntriesSdkSyncHistoryDao].
     */
    override suspend fun saveItem(data: LogEntryHistoryItem) {
        logEntriesSdkSyncHistoryDao.save(data.toLogEntriesSdkSyncHistoryEntry())
    }

    override suspend fun saveFileInfo(fileInfo: DataLoggingFileInfo) {
        dataLoggingFileInfoDao.save(fileInfo.toDataLoggingFileInfoEntry())
    }

    override suspend fun updateFileInfoStatus(
        fileName: String,
        status: DataLoggingFileUploadStatus,
        errorMessage: String?,
    ) {
        // The update is keyed by file name alone; a null errorMessage is passed through unchanged
        // to the DAO.
        dataLoggingFileInfoDao.updateStatus(
            fileName = fileName,
            status = status,
            errorMessage = errorMessage
        )
    }

    override fun getAllFileInfo(): Flow<List<DataLoggingFileInfo>> {
        // Returns the DAO flow as is, with every upload status included, unlike
        // getPendingFileInfo.
        return dataLoggingFileInfoDao.getAll()
    }

    override fun getPendingFileInfo(): Flow<List<DataLoggingFileInfo>> {
        return dataLoggingFileInfoDao.getAll().map { dataLoggingFileInfoEntity ->
            dataLoggingFileInfoEntity
                .filter {
                    // Only entries whose upload status is PENDING are passed on. The list is
                    // re-filtered on every emission.
                    it.uploadStatus == DataLoggingFileUploadStatus.PENDING
                }
        }
    }

    override suspend fun deleteAllFileInfoBefore(beforeDate: Date) {
        // Both directory listings are taken once, before the loop. A name present in both
        // directories is handled only in the pending one, because that branch is checked first.
        val pendingFileNames =
            getFileStorage().listAllFileNames("datalogging_payloads")
        val sentFileNames =
            getFileStorage().listAllFileNames("datalogging_payloads_sent")

        // Records older than beforeDate whose file is in neither directory match no branch and are
        // skipped here.
        dataLoggingFileInfoDao.getAllBefore(beforeDate).forEach {
            val fileName = it.fileName
            when {
                pendingFileNames.contains(fileName) -> {
                    FileStorageUtils.deleteLogEntryFile(
                        "datalogging_payloads",
                        it.fileName,
                        getFileStorage(),
                        this
                    )
                }

                sentFileNames.contains(fileName) -> {
                    FileStorageUtils.deleteLogEntryFile(
                        "datalogging_payloads_sent",
                        it.fileName,
                        getFileStorage(),
                        this
                    )
                }
            }
        }
    }

    /**
     * Deletes every file in the pending directory, whether or not a database record names it.
     */
    override suspend fun deletePendingFileInfo() {
        val pendingFileNames =
            getFileStorage().listAllFileNames("datalogging_payloads")

        pendingFileNames.forEach {
            FileStorageUtils.deleteLogEntryFile(
                "datalogging_payloads",
                it,
                getFileStorage(),
                this
            )
        }
    }

    /**
     * Same lookup order as deleteAllFileInfoBefore: pending first, then sent. Names found in
     * neither directory are ignored.
     */
    override suspend fun deleteFileInfoByFileNames(fileNames: List<String>) {
        val pendingFileNames =
            getFileStorage().listAllFileNames("datalogging_payloads")
        val sentFileNames =
            getFileStorage().listAllFileNames("datalogging_payloads_sent")

        fileNames.forEach {
            when {
                pendingFileNames.contains(it) -> {
                    FileStorageUtils.deleteLogEntryFile(
                        "datalogging_payloads",
                        it,
                        getFileStorage(),
                        this
                    )
                }

                sentFileNames.contains(it) -> {
                    FileStorageUtils.deleteLogEntryFile(
                        "datalogging_payloads_sent",
                        it,
                        getFileStorage(),
                        this
                    )
                }
            }
        }
    }

    /**
     * Two-way reconciliation. Files without a record are deleted directly through the storage, not
     * through the helper, and records without a file in either directory are deleted from the DAO.
     */
    override suspend fun cleanUpFileInfo() {
        val pendingFileNames =
            getFileStorage().listAllFileNames("datalogging_payloads")
        val sentFileNames =
            getFileStorage().listAllFileNames("datalogging_payloads_sent")

        // One snapshot of the records; records saved after this point are not considered in this
        // pass.
        val currentFiles = dataLoggingFileInfoDao.getAll().first()
            .map { it.fileName }

        pendingFileNames.forEach { fileName ->
            if (!currentFiles.contains(fileName)) {
                getFileStorage().deleteFile("datalogging_payloads", fileName)
            }
        }
        sentFileNames.forEach { fileName ->
            if (!currentFiles.contains(fileName)) {
                getFileStorage().deleteFile("datalogging_payloads_sent", fileName)
            }
        }

        // Uses the listings taken at the start. Files removed above had no record anyway, so they
        // cannot affect this check.
        currentFiles.forEach { fileName ->
            if (!pendingFileNames.contains(fileName) && !sentFileNames.contains(fileName)) {
                dataLoggingFileInfoDao.deleteByFileName(fileName)
            }
        }
    }

    override fun getDateFromLogEntryFileName(fileName: String): String {
        // Takes the second dot-separated segment, e.g. the stamp in "prefix.<stamp>.log". A name
        // without a dot throws an index exception, and a segment not matching the pattern makes
        // parse throw.
        val parsedDate =
            fileNameDateFormatter.parse(fileName.split('.')[LOG_FILE_DATE_INDEX])

        return readableFormatter.format(parsedDate)
    }

    override suspend fun getLogEntryContentByFileName(fileName: String): String {
        // The file name is also passed as the listing's second argument. find then keeps only an
        // exact match.
        val pendingDecodedFileName = getFileStorage().listAllFileNames(
            "datalogging_payloads",
            fileName
        ).find { it == fileName }

        if (pendingDecodedFileName != null) {
            val pendingTextResult =
                getFileStorage().readFileAsDecryptedString(
                    "datalogging_payloads",
                    pendingDecodedFileName
                )
            // A failed read yields an empty string; it does not fall back to looking in the sent
            // directory.
            return if (pendingTextResult is UseCaseResult.Success) pendingTextResult.data else ""
        } else {
            // Reached only when the pending directory has no exact match.
            val sentDecodedFileName = getFileStorage().listAllFileNames(
                "datalogging_payloads_sent",
                fileName
            ).find { it == fileName }

            if (sentDecodedFileName != null) {
                val sentTextResult =
                    getFileStorage().readFileAsDecryptedString(
                        "datalogging_payloads_sent",
                        sentDecodedFileName
                    )
                return if (sentTextResult is UseCaseResult.Success) sentTextResult.data else ""
            } else {
                // Empty string when the name is in neither directory.
                return ""
            }
        }
    }

    override suspend fun getAllShareableLogEntriesFiles(): List<File> {
        // Pending files come first in the result, followed by sent ones.
        return getAllShareableLogEntriesFilesInDir("datalogging_payloads") + getAllShareableLogEntriesFilesInDir(
            "datalogging_payloads_sent"
        )
    }

    private suspend fun getAllShareableLogEntriesFilesInDir(dirName: String): List<File> {
        // Each successful decrypted read is written into the same directory under "decrypted" plus
        // the original name. Failed reads are skipped without any error.
        val encodedFiles = getFileStorage().listAllFileNames(dirName, "log")
        encodedFiles.forEach { encodedFileName ->
            val fileReadingResult = getFileStorage().readFileAsDecryptedString(
                dirName,
                encodedFileName
            )
            if (fileReadingResult is UseCaseResult.Success) {
                val resultFileName = "decrypted$encodedFileName"
                getFileStorage().storeStringAsFile(
                    dirName,
                    resultFileName,
                    fileReadingResult.data
                )
            }
        }
        // Listed again afterwards, so the result includes every matching copy in the directory,
        // not only those written by this call.
        val readableFiles = getFileStorage().listAllFileNames(dirName, "decryptedlog")

        return readableFiles.map { readableFileName ->
            getFileStorage().getFileWithDir(dirName, readableFileName)
        }
    }

    /**
     * Removes only the decrypted copies in both directories; the original payload files are left
     * in place.
     */
    override suspend fun deleteAllShareableLogEntriesFiles() {
        val readableFilesPending =
            getFileStorage().listAllFileNames("datalogging_payloads", "decryptedlog")
        readableFilesPending.forEach { readableFileName ->
            getFileStorage().deleteFile("datalogging_payloads", readableFileName)
        }
        val readableFilesSent =
            getFileStorage().listAllFileNames("datalogging_payloads_sent", "decryptedlog")
        readableFilesSent.forEach { readableFileName ->
            getFileStorage().deleteFile("datalogging_payloads_sent", readableFileName)
        }
    }

    /**
     * Its suppose that every day device return logging results.
     * If last items were before last [DAYS_TO_KEEP_FILE_INFO_HISTORY] days, history is out of date.
     */
    internal fun deleteOutOfDateHistory(fileInfoEntities: List<DataLoggingFileInfoEntry>) {
        // The border is the start of the day DAYS_TO_KEEP_FILE_INFO_HISTORY days back, as given by
        // plusDays and startOfDay. Only entries strictly earlier than it are considered for
        // deletion.
        val border = Date().plusDays(-DAYS_TO_KEEP_FILE_INFO_HISTORY).startOfDay
        // Success loggings with zero synced files before the border are always deleted, as are
        // failed loggings before the border.
        val successLoggingsWithoutRelatedFiles = actualHistory.filter {
            it is LogEntryHistoryItem.SuccessLogging &&
                    it.countOfSyncedFiles == 0 && it.loggingDate < border
        }
        val successLoggingsWithRelatedFiles = actualHistory.filter {
            it is LogEntryHistoryItem.SuccessLogging &&
                    it.countOfSyncedFiles > 0 && it.loggingDate < border
        }
        val failLoggings = actualHistory.filter {
            it is LogEntryHistoryItem.FailLogging && it.loggingDate < border
        }
        val logsForDeleting: MutableList<Int> = mutableListOf()
        logsForDeleting.addAll(successLoggingsWithoutRelatedFiles.map { it.id })
        logsForDeleting.addAll(failLoggings.map { it.id })

        // Epoch start serves as the lower bound of the first window.
        var afterDateIterator = Date(0)

        // actualHistory is newest first, so the reversed list walks oldest first. Each item's
        // window runs from the previous item's date to its own, both ends inclusive. For items at
        // t1 < t2, the windows are [epoch, t1] and [t1, t2], so a file dated exactly t1 keeps both
        // items. The window advances whether or not the item was kept.
        for (historyItem in successLoggingsWithRelatedFiles.reversed()) {
            val beforeDateIterator = historyItem.loggingDate
            val relatedFile = fileInfoEntities.firstOrNull {
                it.loggingDate >= afterDateIterator && it.loggingDate <= beforeDateIterator
            }
            if (relatedFile == null) { // This means, no related success files, so removing this result
                logsForDeleting.add(historyItem.id)
            }
            afterDateIterator = beforeDateIterator
        }

        // Both SuccessUploading and FailUploading entries before the border are selected.
        val successFileLoggings = actualHistory.filter {
            (it is LogEntryHistoryItem.SuccessUploading ||
                    it is LogEntryHistoryItem.FailUploading) &&
                    it.loggingDate < border
        }

        // No state carries between iterations, so the order does not matter. An item is deleted
        // only when no file info at all is dated earlier than it.
        for (historyItem in successFileLoggings.reversed()) {
            val beforeDateIterator = historyItem.loggingDate
            val fileAfterSuccessLoggingInfo = fileInfoEntities.find {
                it.loggingDate < beforeDateIterator
            }
            if (fileAfterSuccessLoggingInfo == null) {
                logsForDeleting.add(historyItem.id)
            }
        }

        // The DAO is called only when at least one id was collected; ids may repeat only if
        // actualHistory itself repeats them.
        if (logsForDeleting.isNotEmpty()) {
            logEntriesSdkSyncHistoryDao.deleteByIds(
                logsForDeleting
            )
        }
    }

    companion object {
        /**
         * Used negated with plusDays to move the border back by this many days.
         */
        const val DAYS_TO_KEEP_FILE_INFO_HISTORY = 2
        /**
         * Zero-based index into the file name split on '.'; 1 selects the second segment.
         */
        private const val LOG_FILE_DATE_INDEX = 1
        private const val READABLE_DATE_PATTERN = "dd/MM/yyyy HH:mm:ss.SSS"
    }
}
