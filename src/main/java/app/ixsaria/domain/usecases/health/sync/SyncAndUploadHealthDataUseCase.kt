/*
 * Runs one health sync. It first updates the health record offsets if needed. It then has the
 * repository sync health data, passing the timestamp update as a callback. Finally it sets up the
 * upload of health records and returns the sync result.
 */
package app.ixsaria.domain.usecases.health.sync

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.background.UpdateHealthRecordOffsetsIfNeededUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.configuration.UpdateTimestampUseCase

import javax.inject.Inject

class SyncAndUploadHealthDataUseCase @Inject constructor(
    private val healthSyncRepository: HiHealthSyncRepository,
    private val setupUploadHealthRecordsUseCase: SetupUploadHealthRecordsUseCase,
    private val updateTimestampUseCase: UpdateTimestampUseCase,
    private val updateHealthRecordOffsetsIfNeededUseCase: UpdateHealthRecordOffsetsIfNeededUseCase,
) : UnitSuspendedBaseUseCase<UseCaseResult<List<HealthData>, HiFailReason>> {

    override suspend operator fun invoke(params: Unit): UseCaseResult<List<HealthData>, HiFailReason> {
        updateHealthRecordOffsetsIfNeededUseCase()

        val result = healthSyncRepository.syncHealthData { updateTimestampUseCase() }
        // Runs whether the sync succeeded or failed, since the result is not checked before this
        // call.
        setupUploadHealthRecordsUseCase()

        return result
    }
}
