/*
 * Requests per-device step count breakdowns from the SDK health service for one configured period
 * and interval, forwarding the SDK's asynchronous reply unchanged to the supplied callback. It is
 * built once with its request parameters and then called with a HealthService. On success the map
 * it delivers is the input StepsBreakdownMapper expects.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toBreakdownAverageStatisticsTimeUnit
import app.ixsaria.data.mappers.toBreakdownTotalStatisticsTimeUnit
import app.ixsaria.domain.models.health.HealthTimePeriod
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.health.AverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric
import com.galvemex.mobilesdk.services.health.StepCount

// Totals for day and week, daily averages for month and year.
internal class StepsBreakdownFetcher(val period: HealthTimePeriod, val metric: HealthStatisticsMetric, val dateInterval:  DateInterval, val repository: HealthRepository, val mode: HealthDataGroupingMode):
    (HealthService, (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<StepCount>>, SMError>) -> Unit) -> Unit {
    /**
     * No mapping or error handling happens here; whatever AsyncResult the SDK produces reaches
     * callback as is.
     */
    override fun invoke(healthService: HealthService, callback: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<StepCount>>,
                                                                SMError>) -> Unit) {
        when (period) {
            HealthTimePeriod.DAY, HealthTimePeriod.WEEK -> {
                healthService.statistics.getBreakdownTotal(
                    metric, dateInterval, period.toBreakdownTotalStatisticsTimeUnit(repository.startOfWeek), mode, callback)
            } HealthTimePeriod.MONTH, HealthTimePeriod.YEAR -> {
                // Month and year share the same request shape, with daily averaging and a
                // breakdown unit taken from period and the repository's startOfWeek, read at each
                // invocation.
                healthService.statistics.getBreakdownAverage(
                    metric, dateInterval, period.toBreakdownAverageStatisticsTimeUnit(repository.startOfWeek), AverageStatisticsTimeUnit.DAY, mode,
                    callback)
            }
        }
    }
}
