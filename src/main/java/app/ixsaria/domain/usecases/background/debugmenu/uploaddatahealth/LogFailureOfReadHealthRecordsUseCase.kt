/*
 * Records a failure to read health records, using the base class gate so it is saved only when
 * both debug flags allow it.
 */
package app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase
import javax.inject.Inject

/**
 * The two flag use cases are passed to the base class and are not kept here.
 */
class LogFailureOfReadHealthRecordsUseCase @Inject constructor(
    isSaveDebugDataAllowedUseCase: IsSaveDebugDataAllowedUseCase,
    isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
    private val repository: UploadHealthDataInfoRepository
) : BasicDebugLoggingOfUploadHealthRecordsUseCase<HiFailReason>(
    isSaveDebugDataAllowedUseCase = isSaveDebugDataAllowedUseCase,
    isDebugMenuEnabledUseCase = isDebugMenuEnabledUseCase
) {

    /**
     * Called only from the base invoke once both flags are true, so it saves the failure reason
     * with no check of its own.
     */
    override suspend fun writeLogs(logData: HiFailReason) {
        repository.saveReadFail(logData)
    }
}
