/*
 * Records each health data upload outcome as a row through UploadHealthDataInfoDao. The records of
 * an upload are written as a text file in one payloads directory, and the row keeps that file's
 * name. deleteAll clears both the rows and the files. getPayloadDetailsByFileName reads one file
 * back by the name a row holds.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.debug.entries.UploadHealthDataInfoEntry
import app.ixsaria.data.repositories.room.daos.UploadHealthDataInfoDao
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.debug.UploadHealthDataInfo
import app.ixsaria.domain.models.health.logs.DeviceSyncedHealthRecordsInfo
import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.background.SyncHealthDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The debug menu's record of health data uploads: each outcome is a row of the debug database, and
 * the records of an upload are kept as a plain text file that the payload details screen reads back.
 */
class DatabaseUploadHealthDataInfoRepository(
    private val uploadHealthDataInfoDao: UploadHealthDataInfoDao,
    private val fileStorageFactory: FileStorageFactory,
) : UploadHealthDataInfoRepository {

    /**
     * The identity map passes each list from the DAO on unchanged.
     */
    override fun fetchAll(): Flow<List<UploadHealthDataInfo>> = uploadHealthDataInfoDao.getAll().map { it }

    /**
     * The payload is written before the row is saved, and its file name goes into the row. If the
     * write fails the name is null, but the row is still saved.
     */
    override suspend fun saveSuccess(recordsInfo: DeviceSyncedHealthRecordsInfo) {
        uploadHealthDataInfoDao.save(
            UploadHealthDataInfoEntry.createSuccess(savePayload(recordsInfo), recordsInfo.readSize)
        )
    }

    /**
     * A null reason records nothing at all.
     */
    override suspend fun saveReadFail(hiFailReason: HiFailReason?) {
        hiFailReason?.let { uploadHealthDataInfoDao.save(UploadHealthDataInfoEntry.createReadFailure(it)) }
    }

    /**
     * With no records, or when the file cannot be written, the file name is empty. With no records
     * the item count is also zero. The error text is the simple class name of the result, or empty
     * for a class that has none.
     */
    override suspend fun saveUploadFail(recordsInfo: DeviceSyncedHealthRecordsInfo?, result: SyncHealthDataResult) {
        uploadHealthDataInfoDao.save(
            UploadHealthDataInfoEntry.createUploadFailure(
                fileName = recordsInfo?.let { savePayload(it) }.orEmpty(),
                errorDescr = result::class.simpleName.orEmpty(),
                numberOfItems = recordsInfo?.readSize ?: 0,
            )
        )
    }

    /**
     * Rows are cleared before files. Every file in the payloads directory is deleted, including
     * any that no row names.
     */
    override suspend fun deleteAll() {
        uploadHealthDataInfoDao.clearAll()
        val fileStorage = fileStorageFactory.getFileStorage()
        fileStorage.listAllFileNames(PAYLOADS_DIR).forEach { fileStorage.deleteFile(PAYLOADS_DIR, it) }
    }

    override suspend fun getPayloadDetailsByFileName(fileName: String): String {
        val file = fileStorageFactory.getFileStorage().getFileWithDir(PAYLOADS_DIR, fileName)
        // A missing file yields an empty string rather than an error.
        return if (file.exists()) file.readText() else ""
    }

    /** Writes the records as text and gives the file's name, or null when it could not be written. */
    private suspend fun savePayload(recordsInfo: DeviceSyncedHealthRecordsInfo): String? =
        when (val result = fileStorageFactory.getFileStorage()
            .storeStringAsFile(PAYLOADS_DIR, "payload_${System.currentTimeMillis()}.txt", recordsInfo.toString())) {
            is UseCaseResult.Success -> result.data
            else -> null
        }

    private companion object {
        /**
         * All payload files live in this one directory, which deleteAll empties.
         */
        const val PAYLOADS_DIR = "debug_health_data_payloads"
    }
}
