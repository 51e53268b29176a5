/*
 * Downloads health records that the cloud holds but the device has not yet synced, while
 * publishing progress through the sync repository's downloading state. For each metric, it looks
 * up the unsynced date intervals inside the requested window and fetches health data once per
 * interval. Every interval lookup updates the shared state, and the collected fetch results then
 * set the final state. When the call ends, the state always goes back to Idle after a fixed delay.
 */
package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.common.Constants
import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.HealthLogsDownloadingState
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.repositories.health.HealthDataBackendSyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.responsewrappers.data
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject
import kotlin.ranges.ClosedRange
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SyncNotSyncedHealthDataFromCloudUseCase @Inject constructor(
    private val getNotSyncedRecordsDateIntervalsUseCase: GetNotSyncedRecordsDateIntervalsUseCase,
    private val getHealthDataUseCase: GetHealthDataUseCase,
    private val healthDataBackendSyncRepository: HealthDataBackendSyncRepository,
) : SuspendedBaseUseCase<SyncNotSyncedHealthDataFromCloudUseCase.Params, Unit> {

    class Params(
        val metricList: List<FitnessMetricKind>,
        val startDate: Date,
        val endDate: Date,
    )

    suspend operator fun invoke(
        metricList: List<FitnessMetricKind>,
        startDate: Date,
        endDate: Date
    ) = invoke(Params(metricList, startDate, endDate))

    override suspend fun invoke(params: Params) {
        try {
            // Metrics and their intervals are handled one after another. For example, if metric A
            // has two unsynced intervals and metric B has none, this makes two fetch calls. Along
            // the way the state is set to Downloading for A and then Downloaded for B.
            val resultList = params.metricList.flatMap { metric ->
                getNotSyncedRecordsDateIntervals(params, metric).map { dateInterval ->
                    getHealthDataUseCase(
                        GetHealthDataUseCase.Params(
                            metric,
                            dateInterval
                        )
                    )
                }
            }
            // If nothing was fetched, this leaves the state as the last interval lookup set it.
            setHealthLogsDownloadingState(resultList)
        } finally {
            // Always reset to idle after a delay, even if the sync was cancelled or failed
            withContext(NonCancellable) {
                // Without NonCancellable, a cancelled caller would make this delay throw, and the
                // reset to Idle would be skipped.
                delay(Constants.healthDataBackendSyncResultResetToIdleDelay)
                healthDataBackendSyncRepository.setHealthLogsDownloadingState(HealthLogsDownloadingState.Idle)
            }
        }
    }

    private suspend fun getNotSyncedRecordsDateIntervals(
        params: Params,
        metric: FitnessMetricKind,
    ): List<ClosedRange<Date>> =
        getNotSyncedRecordsDateIntervalsUseCase(metric, params.startDate, params.endDate).also {
            setResultWithHealthLogsStateForDateIntervals(it)
        }.let {
            // A failed lookup counts as having no intervals, so the remaining metrics are still
            // processed.
            when (it) {
                is UseCaseResult.Fail -> emptyList()
                is UseCaseResult.Success -> it.data
            }
        }

    private suspend fun setHealthLogsDownloadingState(list: List<UseCaseResult<Unit, CommunicationError>>) {
        if (list.isEmpty()) return

        // One result without data is enough to report Error for the whole batch.
        if (list.all { it.data != null }) {
            healthDataBackendSyncRepository.setHealthLogsDownloadingState(
                HealthLogsDownloadingState.Downloaded
            )
        } else {
            healthDataBackendSyncRepository.setHealthLogsDownloadingState(
                HealthLogsDownloadingState.Error
            )
        }
    }

    private suspend fun setResultWithHealthLogsStateForDateIntervals(
        result: UseCaseResult<List<ClosedRange<Date>>, HiFailReason>,
    ) {
        healthDataBackendSyncRepository.setHealthLogsDownloadingState(
            when (result) {
                is UseCaseResult.Success -> {
                    // An empty interval list means the metric has nothing left to fetch, so it is
                    // reported as Downloaded.
                    when (result.data.isEmpty()) {
                        true -> HealthLogsDownloadingState.Downloaded
                        false -> HealthLogsDownloadingState.Downloading
                    }
                }

                is UseCaseResult.Fail -> {
                    HealthLogsDownloadingState.Error
                }
            }
        )
    }
}
