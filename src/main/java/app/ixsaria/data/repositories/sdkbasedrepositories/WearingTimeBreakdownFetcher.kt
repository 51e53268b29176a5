/*
 * Starts a wearing time (UsageTime) breakdown request on the SDK health service and hands the
 * SDK's asynchronous reply directly to the caller's callback. Its constructor captures period,
 * metric, interval, grouping mode and the repository whose startOfWeek feeds the time unit
 * conversion. Invoking it with a HealthService performs the single request, and on success the
 * delivered map matches what WearingTimeBreakdownMapper takes in.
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
import com.galvemex.mobilesdk.services.health.UsageTime

// Totals for day and week, daily averages for month and year.
internal class WearingTimeBreakdownFetcher(val period: HealthTimePeriod, val metric: HealthStatisticsMetric, val dateInterval:  DateInterval, val repository: HealthRepository, val mode: HealthDataGroupingMode):
    (HealthService, (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<UsageTime>>, SMError>) -> Unit) -> Unit {
    override fun invoke(healthService: HealthService, callback: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<UsageTime>>,
                                                                SMError>) -> Unit) {
        // The period selects between the total and average SDK calls; the callback is the same
        // object in both branches and is not wrapped.
        when (period) {
            HealthTimePeriod.DAY, HealthTimePeriod.WEEK -> {
                    healthService.statistics.getBreakdownTotal(
                        metric, dateInterval, period.toBreakdownTotalStatisticsTimeUnit(repository.startOfWeek), mode, callback)
            } HealthTimePeriod.MONTH, HealthTimePeriod.YEAR -> {
                // Averaging is per DAY for both month and year.
                healthService.statistics.getBreakdownAverage(
                    metric, dateInterval, period.toBreakdownAverageStatisticsTimeUnit(repository.startOfWeek), AverageStatisticsTimeUnit.DAY, mode,
                    callback)
            }
        }

    }
}
