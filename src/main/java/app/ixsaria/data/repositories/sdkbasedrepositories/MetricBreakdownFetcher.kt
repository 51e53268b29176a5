/*
 * Generic form of the breakdown fetchers: the value type T, bounded by HealthValue, fixes the
 * element type of the breakdown map the SDK hands back. The request itself depends only on period,
 * metric, dateInterval, mode and the repository's startOfWeek. Invoking it with a HealthService
 * starts one SDK request whose result goes directly to the given callback.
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
import com.galvemex.mobilesdk.services.health.HealthValue

// Totals for day and week, daily averages for month and year.
internal class MetricBreakdownFetcher<T : HealthValue>(val period: HealthTimePeriod, val metric: HealthStatisticsMetric, val dateInterval:  DateInterval, val repository: HealthRepository, val mode: HealthDataGroupingMode):
    (HealthService, (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit) -> Unit {
    override fun invoke(healthService: HealthService, callback: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>,
                                                                SMError>) -> Unit) {
        // The total branch converts period via toBreakdownTotalStatisticsTimeUnit and the average
        // branch via toBreakdownAverageStatisticsTimeUnit; both read repository.startOfWeek at
        // call time, so a change to it affects the next invocation.
        when (period) {
            HealthTimePeriod.DAY, HealthTimePeriod.WEEK -> {
                healthService.statistics.getBreakdownTotal(
                    metric, dateInterval, period.toBreakdownTotalStatisticsTimeUnit(repository.startOfWeek), mode, callback)
            } HealthTimePeriod.MONTH, HealthTimePeriod.YEAR -> {
                // DAY is the fixed averaging unit for both month and year.
                healthService.statistics.getBreakdownAverage(
                    metric, dateInterval, period.toBreakdownAverageStatisticsTimeUnit(repository.startOfWeek), AverageStatisticsTimeUnit.DAY, mode,
                    callback)
            }
        }
    }
}
