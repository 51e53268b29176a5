package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthValue
import java.time.ZoneId

/**
 * An [HealthStatisticProviding] provides the capability to retrieve health statistics for individual [MetricType]'s.
 */
public interface HealthStatisticProviding {

    /**
     * Returns the total health detail for a specific interval.
     *
     * @param type The type of the health metric as defined by the [MetricType] enum.
     * @param interval The timerange for which health statistics should be retrieved, defined by an [DateInterval] instance.
     * @param isCombined Whether the statistics should also take the activity value of lifelog
     * @return A [Result] of the operation.
     *
     * On success, the [Map] with [DeviceInfo] and the value that matches the criteria is returned.
     */

    public fun <T : HealthValue<T>> total(
        type: MetricType,
        interval: DateInterval,
        isCombined: Boolean = true,
    ): Result<Map<DeviceInfo, T>>

    /**
     * Returns the average health detail in [AverageStatisticsTimeUnit] for a specific interval.
     *
     * @param type The type of the health metric as defined by the [MetricType] enum.
     * @param interval The timerange for which health statistics should be retrieved, defined by an [DateInterval] instance.
     * @param isCombined Whether the statistics should also take the activity value of lifelog.
     * @param timeUnit Time unit used for calculating average statistics.
     * @return A [Result] of the operation.
     *
     * On success, a [Map] with [DeviceInfo] and the value that matches the criteria is returned.
     */
    public fun <T : HealthValue<T>> average(
        type: MetricType,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        isCombined: Boolean = true,
    ): Result<Map<DeviceInfo, T>>

    /**
     * Returns the breakdown of health information within the interval for a specific health statistic type, grouped by the given time unit.
     *
     * @param type The type of the health metric as defined by the [MetricType] enum.
     * @param timeUnit A time unit used for grouping the health statistics. For example, a one-hour period.
     * @param interval The timerange for which health statistics should be retrieved, defined by an [DateInterval] instance.
     * @param timeZoneId A [ZoneId] of the remote device for which health logs will be analysed.
     * @param isCombined Whether the statistics should also take the activity value of lifelog.
     * @return A [Result] of the operation. On success, it contains a map with the [DeviceInfo] as the key and [HealthValueBreakdown] as the value.
     */
    public fun <T : HealthValue<T>> breakdown(
        type: MetricType,
        timeUnit: TimeUnit,
        interval: DateInterval,
        timeZoneId: ZoneId = ZoneId.systemDefault(),
        isCombined: Boolean = true,
    ): Result<Map<DeviceInfo, HealthValueBreakdown<T>>>
}
