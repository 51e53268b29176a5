/*
 * Issues a calories statistics request against the SDK health service and routes the SDK's
 * asynchronous answer straight to the caller's callback. The object is built with everything the
 * request needs and is then invoked as a function with a HealthService, so it can be handed to
 * code that expects a fetch step. The map it delivers on success is the type
 * CaloriesBreakdownMapper consumes.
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
import com.galvemex.mobilesdk.services.health.Energy
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric

/// The calories retriever according to period, metric and grouping mode:
/// totals for day and week, daily averages for month and year.
internal class CaloriesBreakdownFetcher(val period: HealthTimePeriod, val metric: HealthStatisticsMetric, val dateInterval:  DateInterval, val repository: HealthRepository, val mode: HealthDataGroupingMode):
    (HealthService, (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<Energy>>, SMError>) -> Unit) -> Unit {
    /**
     * Returns as soon as the SDK call is issued; the result arrives later through callback, which
     * is passed along unwrapped.
     */
    override fun invoke(healthService: HealthService, callback: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<Energy>>,
                                                             SMError>) -> Unit) {
        when (period) {
            HealthTimePeriod.DAY, HealthTimePeriod.WEEK -> {
                healthService.statistics.getBreakdownTotal(
                    metric, dateInterval, period.toBreakdownTotalStatisticsTimeUnit(repository.startOfWeek), mode, callback)
            } HealthTimePeriod.MONTH, HealthTimePeriod.YEAR -> {
                // The averaging unit stays DAY for both month and year; only the breakdown unit
                // derived from period and startOfWeek differs.
                healthService.statistics.getBreakdownAverage(
                    metric, dateInterval, period.toBreakdownAverageStatisticsTimeUnit(repository.startOfWeek), AverageStatisticsTimeUnit.DAY, mode,
                    callback)
            }
        }
    }
}
