/*
 * Keeps a log of health data sync outcomes as UploadHealthDataInfo entries: the save calls record
 * successes, read failures and upload failures, fetchAll exposes them as a Flow, and deleteAll
 * removes them.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.debug.UploadHealthDataInfo
import app.ixsaria.domain.models.health.logs.DeviceSyncedHealthRecordsInfo
import app.ixsaria.domain.usecases.background.SyncHealthDataResult
import kotlinx.coroutines.flow.Flow

@SuppressWarnings("TooManyFunctions")
interface UploadHealthDataInfoRepository {
    fun fetchAll(): Flow<List<UploadHealthDataInfo>>

    suspend fun saveSuccess(recordsInfo: DeviceSyncedHealthRecordsInfo)

    suspend fun saveReadFail(hiFailReason: HiFailReason?)

    /**
     * recordsInfo is nullable, so an upload failure can be saved without record details, unlike
     * saveSuccess.
     */
    suspend fun saveUploadFail(
        recordsInfo: DeviceSyncedHealthRecordsInfo?,
        result: SyncHealthDataResult,
    )

    suspend fun deleteAll()

    /**
     * Returns an empty text when nothing is found for fileName.
     */
    suspend fun getPayloadDetailsByFileName(fileName: String): String
}
