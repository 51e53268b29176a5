/*
 * Receives per-device sync results from the SDK and resumes a suspended coroutine with one
 * combined UseCaseResult.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toUseCaseResultOrFailWithDefaultEvent
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.responsewrappers.UseCaseResult
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.health.HealthSyncData
import kotlinx.coroutines.CancellableContinuation

class SyncResultCallback(val continuation: CancellableContinuation<UseCaseResult<List<HealthData>, HiFailReason>>):
    (Map<PairedDevice, AsyncResult<HealthSyncData, SMError>>) -> Unit {
    override fun invoke(phonakResponse: Map<PairedDevice, AsyncResult<HealthSyncData, SMError>>) {
        // Device keys are dropped and only the results are combined, with EMPTY_DATA given as the
        // default failure reason and SyncResultMapper converting each HealthSyncData.
        val repositoryResponse = phonakResponse.values.toUseCaseResultOrFailWithDefaultEvent(HiFailReason.EMPTY_DATA, SyncResultMapper)
        // Failures travel inside UseCaseResult, so this line never resumes the coroutine with an
        // exception.
        continuation.resumeWith(Result.success(repositoryResponse))
    }

}
