/*
 * Saves a successful health-data upload through UploadHealthDataInfoRepository. The two permission
 * use cases go to the base class, and writeLogs supplies the repository write.
 */
package app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth

import app.ixsaria.domain.models.health.logs.DeviceSyncedHealthRecordsInfo
import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase

import javax.inject.Inject

class LogSuccessOfUploadHealthRecordsUseCase @Inject constructor(
    isSaveDebugDataAllowedUseCase: IsSaveDebugDataAllowedUseCase,
    isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
    private val repository: UploadHealthDataInfoRepository
) : BasicDebugLoggingOfUploadHealthRecordsUseCase<DeviceSyncedHealthRecordsInfo>(
    isSaveDebugDataAllowedUseCase,
    isDebugMenuEnabledUseCase
) {

    /**
     * No sync result is stored here, so the records info itself serves as the log data.
     */
    override suspend fun writeLogs(logData: DeviceSyncedHealthRecordsInfo) {
        repository.saveSuccess(logData)
    }
}
