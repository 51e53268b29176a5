/*
 * Bridges the SDK's records-availability callback to a suspended coroutine by converting the SDK
 * value and resuming the continuation with it.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toRecordsSyncData
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.records.RecordsSyncData
import app.ixsaria.domain.responsewrappers.UseCaseResult
import com.galvemex.mobilesdk.services.health.HealthRecordsAvailability
import kotlinx.coroutines.CancellableContinuation

// Resumes the waiting coroutine with the mapped records availability.
class HealthRecordsSyncCallback(val continuation: CancellableContinuation<UseCaseResult<RecordsSyncData, HiFailReason>>): (HealthRecordsAvailability) -> Unit {
    override fun invoke(healthRecordsAvailability: HealthRecordsAvailability) {
        val recordsSyncData = healthRecordsAvailability.toRecordsSyncData()
        // Always resumes with UseCaseResult.Success wrapped in a successful Result; a second
        // invocation would make the continuation throw, since it can resume only once.
        continuation.resumeWith(Result.success(UseCaseResult.Success(recordsSyncData)))
    }
}
