/*
 * Imports a metric's history from the backend sync repository into the health metrics repository,
 * one month at a time. The requested range is split into month ranges. For each month,
 * getPaginatedHealthRecords follows continuation tokens through getHealthData until all pages are
 * collected, and writeRecords then stores the month using that month's bounds. Months run one
 * after another, and a failing month does not stop the later ones.
 */
package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.extensions.toMonthRanges
import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.logs.HealthDataMetricRecords
import app.ixsaria.domain.models.health.logs.HealthRecords
import app.ixsaria.domain.models.health.logs.HealthRecords.HealthRecord
import app.ixsaria.domain.models.health.logs.HealthValue
import app.ixsaria.domain.repositories.health.HealthDataBackendSyncRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import kotlin.ranges.ClosedRange
import java.util.Date
import javax.inject.Inject

/**
 * Retrieves the paginated health records of a metric for every month of the given Date [range] and writes them
 * to the health metrics repository
 */
class GetHealthDataUseCase @Inject constructor(
    private val healthDataBackendSyncRepository: HealthDataBackendSyncRepository,
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<GetHealthDataUseCase.Params, UseCaseResult<Unit, CommunicationError>> {

    override suspend operator fun invoke(params: Params): UseCaseResult<Unit, CommunicationError> {
        return getHealthDataByRanges(params)
    }

    suspend operator fun invoke(
        metric: FitnessMetricKind,
        range: ClosedRange<Date>
    ): UseCaseResult<Unit, CommunicationError> = invoke(Params(metric, range))

    private suspend fun getHealthDataByRanges(params: Params): UseCaseResult<Unit, CommunicationError> {
        var combinedResult: UseCaseResult<Unit, CommunicationError> = UseCaseResult.Success(Unit)
        // A failed month replaces the combined result, and a successful month leaves it unchanged.
        // The call therefore returns the most recent failure, or Success only when every month
        // succeeded. For example, with January, February and March where February fails, January
        // and March are still written and February's Fail is returned.
        params.range.toMonthRanges().forEach { range ->
            val result = getPaginatedHealthRecords(params.metric, range)

            combinedResult = when (result) {
                is UseCaseResult.Fail -> result

                is UseCaseResult.Success -> {
                    // Only months whose every page was fetched get written, and the
                    // HiActionResponse returned here does not affect the combined result.
                    writeRecords(result.data, params.metric, range)

                    combinedResult
                }
            }
        }

        return combinedResult
    }

    private suspend fun getHealthData(
        range: ClosedRange<Date>,
        continuationToken: String?,
        metric: FitnessMetricKind
    ): UseCaseResult<HealthDataMetricRecords, CommunicationError> {
        return healthDataBackendSyncRepository.getHealthMetricDataRecords(range, continuationToken, metric)
    }

    private suspend fun getPaginatedHealthRecords(
        metric: FitnessMetricKind,
        range: ClosedRange<Date>
    ): UseCaseResult<List<HealthRecord<out HealthValue>>, CommunicationError> {
        val healthRecordsList = mutableListOf<HealthRecord<out HealthValue>>()
        var continuationToken: String? = null
        // The initial Success wraps healthRecordsList itself, so the pages appended later in the
        // loop are part of the returned result.
        var combinedResult: UseCaseResult<List<HealthRecord<out HealthValue>>, CommunicationError> =
            UseCaseResult.Success(healthRecordsList)

        // Keep requesting pages while a continuation token is returned
        do {
            combinedResult = when (val result = getHealthData(range, continuationToken, metric)) {
                is UseCaseResult.Fail -> {
                    // Clearing the token ends the loop on the first failed page. Records gathered
                    // from earlier pages are dropped, and only the Fail is returned.
                    continuationToken = null
                    result
                }

                is UseCaseResult.HasData -> {
                    result.data.run {
                        // The first request goes out with a null token. A reply carrying token
                        // "t1" triggers a second request with "t1", and a reply with a null token
                        // stops the loop.
                        continuationToken = this.continuationToken
                        healthRecordsList.addAll(this.records)
                    }

                    combinedResult
                }
            }
        } while (continuationToken != null)

        return combinedResult
    }

    class Params(val metric: FitnessMetricKind, val range: ClosedRange<Date>)

    private suspend fun writeRecords(
        records: List<HealthRecord<out HealthValue>>,
        metric: FitnessMetricKind,
        recordsDateInterval: ClosedRange<Date>
    ): HiActionResponse = healthMetricsRepository.writeRecords(
        metric,
        HealthRecords(records),
        recordsDateInterval.start,
        recordsDateInterval.endInclusive
    )
}
