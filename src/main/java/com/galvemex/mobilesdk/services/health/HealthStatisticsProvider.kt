/*
 * Declares four statistics queries over a DateInterval. Each is generic in the HealthValue type T
 * the caller expects, and each answers through a callback with an AsyncResult. A success holds a
 * map keyed by DeviceInfo, with either a value or a breakdown per entry, shaped by the grouping
 * mode.
 */
package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval

/**
 * Totals, averages and breakdowns of health metrics.
 */
interface HealthStatisticsProvider {
    /**
     * Keyed by String rather than by PairedDevice, unlike the supported-metric maps of the sync
     * and live-value providers.
     */
    val devicesSupportedMetrics: Observable<Map<String, Set<HealthStatisticsMetric>>>

    fun <T : HealthValue> getTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit
    )

    /**
     * Differs from getTotal only by timeUnit, which picks day or week for the average.
     */
    fun <T : HealthValue> getAverage(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit
    )

    /**
     * Each map entry holds a HealthStatisticsBreakdown of T, split by breakdownTimeUnit.
     */
    fun <T : HealthValue> getBreakdownTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        breakdownTimeUnit: BreakdownTotalStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit
    )

    /**
     * Takes two units: breakdownTimeUnit for the breakdown, and averageTimeUnit, day or week, for
     * the averages.
     */
    fun <T : HealthValue> getBreakdownAverage(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        breakdownTimeUnit: BreakdownAverageStatisticsTimeUnit,
        averageTimeUnit: AverageStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit
    )
}
