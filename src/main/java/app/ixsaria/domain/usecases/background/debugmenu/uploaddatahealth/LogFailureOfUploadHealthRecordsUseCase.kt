/*
 * Saves a failed health-data upload and its sync result through UploadHealthDataInfoRepository.
 * The base class receives both permission use cases, and writeLogs supplies the repository write.
 */
package app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth

import app.ixsaria.domain.models.health.logs.DeviceSyncedHealthRecordsInfo
import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.usecases.background.SyncHealthDataResult
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase

import javax.inject.Inject

class LogFailureOfUploadHealthRecordsUseCase @Inject constructor(
    isSaveDebugDataAllowedUseCase: IsSaveDebugDataAllowedUseCase,
    isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
    private val repository: UploadHealthDataInfoRepository
) : BasicDebugLoggingOfUploadHealthRecordsUseCase<LogFailureOfUploadHealthRecordsUseCase.Params>(
    isSaveDebugDataAllowedUseCase,
    isDebugMenuEnabledUseCase
) {

    /**
     * Bundles the two values saveUploadFail needs, because the base class is typed on a single
     * log-data parameter.
     */
    class Params(
        val recordsInfo: DeviceSyncedHealthRecordsInfo,
        val result: SyncHealthDataResult
    )

    override suspend fun writeLogs(logData: Params) {
        repository.saveUploadFail(logData.recordsInfo, logData.result)
    }
}
