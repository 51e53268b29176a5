/*
 * Copies fitness metric offsets from device-synced health records into the health preferences, one
 * page at a time, and does this only once. Each page asks for LOAD_SIZE records and writes every
 * key/value pair in offsetsData. The loop ends in one of two ways. If a page comes back shorter
 * than LOAD_SIZE, the migrated flag is set. If a call returns anything but Success, the loop stops
 * and the flag stays unset, so a later run reads again from the start.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.models.health.logs.DeviceSyncedHealthRecordsInfo
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetDeviceSyncedHealthRecordsInfoUseCase
import javax.inject.Inject

class UpdateHealthRecordOffsetsIfNeededUseCase @Inject constructor(
    private val getDeviceSyncedHealthRecordsInfoUseCase: GetDeviceSyncedHealthRecordsInfoUseCase,
    private val healthPreferencesRepository: HealthPreferencesRepository
) : UnitSuspendedBaseUseCase<Unit> {

    companion object {
        /**
         * Page size and end-of-data threshold: pages of 1000, 1000 and then 340 records make three
         * calls, after which the flag is set.
         */
        private const val LOAD_SIZE = 1000
    }

    override suspend fun invoke(params: Unit) {
        if (healthPreferencesRepository.isMigratedToFitnessMetricsOffsets().getValue()) return

        var result = getDeviceSyncedHealthRecordsInfoUseCase(LOAD_SIZE)
        while (result is UseCaseResult.Success<DeviceSyncedHealthRecordsInfo>) {
            val syncedHealthRecordsInfo: DeviceSyncedHealthRecordsInfo = result.data
            val lastReadSize = result.data.readSize
            syncedHealthRecordsInfo.offsetsData.forEach { itemOffset ->
                healthPreferencesRepository
                    .putFitnessMetricOffset(itemOffset.key, itemOffset.value)
            }
            // A short page means all records have been read
            if (lastReadSize < LOAD_SIZE) {
                healthPreferencesRepository.isMigratedToFitnessMetricsOffsets().setValue(true)
                return
            }
            result = getDeviceSyncedHealthRecordsInfoUseCase(LOAD_SIZE)
        }
    }
}
