/*
 * Collects device-synced health records across every fitness metric kind into one batch no larger
 * than the requested size, resuming each kind from its stored offset. Under a mutex, it walks
 * FitnessMetricKind entries in declaration order, gets each start offset from
 * GetFitnessMetricOffsetUseCase, reads from the repository with the remaining quota, and subtracts
 * what came back. The result carries the number of records read, the merged HealthData and the
 * advanced offsets, which this code returns but does not store.
 */
package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.logs.DeviceSyncedHealthRecordsInfo
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.models.health.logs.HealthRecords
import app.ixsaria.domain.models.health.logs.HealthValue
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class GetDeviceSyncedHealthRecordsInfoUseCase @Inject constructor(
    private val getFitnessMetricOffsetUseCase: GetFitnessMetricOffsetUseCase,
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<GetDeviceSyncedHealthRecordsInfoUseCase.Params, UseCaseResult<DeviceSyncedHealthRecordsInfo, HiFailReason>> {

    /**
     * Held by this singleton instance, so concurrent callers share the lock and run one after
     * another.
     */
    private val mutex = Mutex()

    class Params(
        val uploadListSize: Int
    )

    override suspend fun invoke(params: Params): UseCaseResult<DeviceSyncedHealthRecordsInfo, HiFailReason> {
        return readHealthRecords(params.uploadListSize)
    }

    suspend operator fun invoke(uploadListSize: Int) = invoke(Params(uploadListSize))

    // We must lock to make sure only one call reads the health records at a time
    private suspend fun readHealthRecords(uploadListSize: Int): UseCaseResult<DeviceSyncedHealthRecordsInfo, HiFailReason> =
        mutex.withLock {
            val newOffsetMap = mutableMapOf<FitnessMetricKind, Int>()
            val recordsMap = mutableMapOf<FitnessMetricKind, HealthRecords<out HealthValue>>()
            // Remaining quota; each later kind may read only what earlier kinds left over.
            var initRemainingSize = uploadListSize

            for (metricKind in FitnessMetricKind.entries) {
                val offset = getFitnessMetricOffsetUseCase(metricKind)

                // A failure for any kind aborts the whole batch, dropping records already read for
                // earlier kinds.
                when (val result =
                    healthMetricsRepository.readDeviceSyncedRecords(metricKind, offset, initRemainingSize)) {
                    is UseCaseResult.Success -> {
                        val records = result.data

                        // Kinds that return nothing get no entry in either map, so their offsets
                        // stay unchanged.
                        if (records.records.isNotEmpty()) {
                            // With uploadListSize 100, a kind at offset 10 that returns 30 records
                            // leaves a quota of 70 and a new offset of 40.
                            initRemainingSize -= records.records.size
                            newOffsetMap[metricKind] = offset + records.records.size
                            recordsMap[metricKind] = records
                        }

                        // Once the quota is used up, the remaining kinds are not read in this
                        // call.
                        if (initRemainingSize <= 0)
                            break
                    }

                    is UseCaseResult.Fail -> return UseCaseResult.Fail(result.failReason)
                }
            }

            // The count is the quota consumed, so 100 - 70 gives 30.
            return UseCaseResult.Success(
                DeviceSyncedHealthRecordsInfo(
                    uploadListSize - initRemainingSize,
                    HealthData.createFrom(recordsMap),
                    newOffsetMap
                )
            )
        }
}
