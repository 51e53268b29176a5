/*
 * Runs a background health-data sync. Each call launches a coroutine in the external scope and
 * takes a mutex before doing the work. Under the lock it reads the supported metric kinds and
 * finds each kind's out-of-sync date ranges in a window ending at the last successful sync time,
 * or now. It then fetches data for those ranges and triggers the repository sync, passing the
 * timestamp update as the before-sync action. Record offsets are updated before the sync decision,
 * and upload setup is invoked after either branch.
 */
package app.ixsaria.domain.usecases.health.sync

import app.ixsaria.domain.extensions.plusMonths
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.background.UpdateHealthRecordOffsetsIfNeededUseCase
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import app.ixsaria.domain.usecases.configuration.UpdateTimestampUseCase
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetHealthDataUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetNotSyncedRecordsDateIntervalsUseCase
import java.util.Date
import kotlin.ranges.ClosedRange
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class HealthGeneralSyncUseCase(
    private val externalCoroutineScope: CoroutineScope,
    private val supportedMetricKindsUseCase: GetSupportedFitnessMetricKindsUseCase,
    private val syncTimeUseCase: GetHealthMetricsSyncTimeUseCase,
    private val outOfSyncIntervalsUseCase: GetNotSyncedRecordsDateIntervalsUseCase,
    private val getHealthDataUseCase: GetHealthDataUseCase,
    private val needSyncHealthDataUseCase: NeedSyncHealthDataUseCase,
    private val healthSyncRepository: HiHealthSyncRepository,
    private val setupUploadHealthRecordsUseCase: SetupUploadHealthRecordsUseCase,
    private val updateTimestampUseCase: UpdateTimestampUseCase,
    private val updateHealthRecordOffsetsIfNeededUseCase: UpdateHealthRecordOffsetsIfNeededUseCase,
) : UnitBaseUseCase<Unit> {
    /**
     * A second call that arrives while a run holds the lock suspends until that run finishes, so
     * runs queue up rather than overlap or get dropped.
     */
    val mutex = Mutex()

    /**
     * Returns as soon as the coroutine is launched, so callers cannot observe when the work
     * completes or whether it fails.
     */
    override operator fun invoke(params: Unit) {
        externalCoroutineScope.launch {
            mutex.withLock {
                val metricKinds = getSupportedMetricKinds()
                val endTime = getSyncEndDate()
                val dateToRangesMap = rangesToSyncWithCloud(metricKinds, endTime)

                updateHealthRecordOffsetsIfNeededUseCase.invoke()

                // If any kind has gaps, the data for those gaps is fetched before the timestamp
                // update. Otherwise the repository sync runs only when NeedSyncHealthDataUseCase
                // reports it is needed, and then only updates the timestamp. When neither holds,
                // no repository sync runs, but upload setup still does.
                if (needSync(dateToRangesMap)) {
                    healthSyncRepository.syncHealthData(
                        beforeSyncAction = {
                            syncWithTimeout(dateToRangesMap)
                            updateTimestampUseCase.invoke()
                        },
                    )
                } else if (needSyncHealthDataUseCase.invoke()) {
                    healthSyncRepository.syncHealthData(beforeSyncAction = { updateTimestampUseCase.invoke() })
                }
                setupUploadHealthRecordsUseCase.invoke()
            }
        }
    }

    private fun getSupportedMetricKinds(): List<FitnessMetricKind> =
        supportedMetricKindsUseCase.invoke().value

    private fun getSyncEndDate(): Date {
        val syncTime = syncTimeUseCase.invoke().value
        // A date is used only from the SyncedSuccess state; any other state falls back to the
        // current time.
        return (syncTime as? SyncTimeState.SyncedSuccess)?.date ?: Date()
    }

    private suspend fun rangesToSyncWithCloud(
        metricKinds: List<FitnessMetricKind>,
        endDate: Date,
    ): Map<FitnessMetricKind, List<ClosedRange<Date>>> {
        val dateToRangesMap: MutableMap<FitnessMetricKind, List<ClosedRange<Date>>> =
            mutableMapOf()

        // Every kind is checked against the same window, which starts three months before endDate.
        metricKinds.forEach { kind ->
            val startDate = endDate.toSyncStartDate()

            val result = outOfSyncIntervalsUseCase.invoke(
                fitnessMetricKind = kind,
                startDate = startDate,
                endDate = endDate,
            )
            // A kind whose lookup does not succeed is left out of the map, so it is neither
            // fetched nor counted by needSync.
            if (result is UseCaseResult.Success) {
                dateToRangesMap[kind] = result.data
            }
        }
        return dateToRangesMap
    }

    private fun needSync(dateToRangesMap: Map<FitnessMetricKind, List<ClosedRange<Date>>>) =
        dateToRangesMap.any { it.value.isNotEmpty() }

    private suspend fun syncWithTimeout(dateToRangesMap: Map<FitnessMetricKind, List<ClosedRange<Date>>>) {
        // After three minutes the remaining ranges are skipped without an error, and the sync action
        // still goes on to update the timestamp.
        withTimeoutOrNull(syncWithCloudTimeout) {
            // Ranges are fetched one after another and their results are not checked here.
            dateToRangesMap.forEach { (kind, rangeList) ->
                rangeList.forEach { range ->
                    getHealthDataUseCase.invoke(metric = kind, range = range)
                }
            }
        }
    }

    /**
     * A negative month count makes plusMonths move the date back by MONTHS_TO_LOAD_FROM_BE months.
     */
    private fun Date.toSyncStartDate(): Date = this.plusMonths(-MONTHS_TO_LOAD_FROM_BE)

    companion object {
        private const val MONTHS_TO_LOAD_FROM_BE = 3
        val syncWithCloudTimeout: Duration = 3.toDuration(DurationUnit.MINUTES)
    }
}
