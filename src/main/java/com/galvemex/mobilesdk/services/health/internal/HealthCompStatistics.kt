/*
 * Synchronous statistics queries over a date interval, each returning a component Result keyed by
 * DeviceInfo. isCombined is what HealthDataGroupingMode.toHealthIsCombined yields, which is true
 * only for GROUPED.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.log.AverageStatisticsTimeUnit
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthValue

/**
 * Totals, averages and breakdowns of health metrics.
 */
internal interface HealthCompStatistics {
    fun <T : HealthValue<T>> total(type: MetricType, interval: DateInterval, isCombined: Boolean): Result<Map<DeviceInfo, T>>

    fun <T : HealthValue<T>> average(
        type: MetricType,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, T>>

    /**
     * Unlike total and average, the time unit comes before the interval here, and each device gets
     * a breakdown of values per unit rather than a single value.
     */
    fun <T : HealthValue<T>> breakdown(
        type: MetricType,
        timeUnit: TimeUnit,
        interval: DateInterval,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, HealthValueBreakdown<T>>>
}
