/*
 * Gives an UploadHealthDataInfoRepository that records nothing. The save and delete calls return
 * Unit. The payload lookup gives an empty string, and fetchAll emits one empty list and then
 * completes.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.debug.UploadHealthDataInfo
import app.ixsaria.domain.models.health.logs.DeviceSyncedHealthRecordsInfo
import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.usecases.background.SyncHealthDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DatabaseUploadHealthDataInfoRepositoryStub: UploadHealthDataInfoRepository {
    override suspend fun saveReadFail(hiFailReason: HiFailReason?) = Unit
    override suspend fun saveUploadFail(
        recordsInfo: DeviceSyncedHealthRecordsInfo?,
        result: SyncHealthDataResult
    ) = Unit
    override suspend fun saveSuccess(recordsInfo: DeviceSyncedHealthRecordsInfo) = Unit
    override suspend fun deleteAll() = Unit
    /**
     * The return type is inferred as String from the empty literal, and the value is the same for
     * any file name.
     */
    override suspend fun getPayloadDetailsByFileName(fileName: String) = ""
    override fun fetchAll(): Flow<List<UploadHealthDataInfo>> = flowOf(emptyList())
}
