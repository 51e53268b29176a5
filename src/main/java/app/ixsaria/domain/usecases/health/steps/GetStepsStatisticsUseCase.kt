/*
 * Builds a steps summary from three repository queries over one date range: step count, distance
 * and a map of activity time by type. A day period asks for totals, while every other period asks
 * for averages; the activity-time query is the same either way. Each path runs its three queries
 * at the same time and waits for all of them. A failed query does not fail the summary: its value
 * becomes null, or an empty map.
 */
package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.steps.StepsStatistics
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetStepsStatisticsUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository,
) : SuspendedBaseUseCase<GetStepsStatisticsUseCase.Params, StepsStatistics> {
    /**
     * Both dates go unchanged to every repository call; period only chooses between the total and
     * average paths.
     */
    class Params(
        val period: HealthTimePeriod,
        val startDate: Date,
        val endDate: Date,
    )

    override suspend fun invoke(params: Params): StepsStatistics {
        /**
         * Only DAY takes the totals path; any other period, including any added later, gets
         * averages.
         */
        return if (params.period == HealthTimePeriod.DAY) {
            getStepStatisticsUseCaseResultForDay(params)
        } else {
            getStepStatisticsUseCaseResultForNonDay(params)
        }
    }

    private suspend fun getStepStatisticsUseCaseResultForNonDay(params: Params) = coroutineScope {
        // The three async blocks start together inside coroutineScope, so the queries overlap and
        // the function returns only after all finish; an exception thrown in one cancels the
        // others and propagates.
        val stepsDeferred = async {
            healthMetricsRepository.getStepsAverage(
                params.startDate,
                params.endDate
            )
        }
        val distanceDeferred = async {
            healthMetricsRepository.getDistanceAverage(
                params.startDate,
                params.endDate
            )
        }
        val activityTimeMapDeferred = async {
            healthMetricsRepository.getStepsActivityTimeMap(
                params.startDate,
                params.endDate
            )
        }

        // Awaiting in this order only orders the reads, since all three calls are already running;
        // a Fail result becomes null here instead of an error.
        val steps = stepsDeferred.await().getToResultOrNull()
        val distance = distanceDeferred.await().getToResultOrNull()
        val map = activityTimeMapDeferred.await().getToResultMap()

        return@coroutineScope StepsStatistics(
            steps,
            distance,
            map,
        )
    }

    private suspend fun getStepStatisticsUseCaseResultForDay(params: Params) = coroutineScope {
        // This mirrors the non-day path except that it asks for totals instead of averages.
        val stepsDeferred = async {
            healthMetricsRepository.getStepsTotal(
                params.startDate,
                params.endDate
            )
        }
        val distanceDeferred = async {
            healthMetricsRepository.getDistanceTotal(
                params.startDate,
                params.endDate
            )
        }
        val activityTimeMapDeferred = async {
            healthMetricsRepository.getStepsActivityTimeMap(
                params.startDate,
                params.endDate
            )
        }

        val steps = stepsDeferred.await().getToResultOrNull()
        val distance = distanceDeferred.await().getToResultOrNull()
        val map = activityTimeMapDeferred.await().getToResultMap()

        return@coroutineScope StepsStatistics(
            steps,
            distance,
            map,
        )
    }

    /**
     * Fail becomes null, so a missing value stays distinct from a real zero count.
     */
    private fun UseCaseResult<Int, HiFailReason>.getToResultOrNull(): Int? =
        when(this) {
            is UseCaseResult.Fail -> null
            is UseCaseResult.HasData -> data
        }

    /**
     * Fail becomes an empty map, so callers cannot tell a failed query from a range with no
     * recorded activity.
     */
    private fun UseCaseResult<Map<StepsStatistics.ActivityTimeType, Int>, HiFailReason>.getToResultMap(): Map<StepsStatistics.ActivityTimeType, Int> =
        when(this) {
            is UseCaseResult.Fail -> emptyMap()
            is UseCaseResult.HasData -> data
        }
}
