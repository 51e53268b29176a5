/*
 * Answers health statistics queries (totals, averages, and per-interval breakdowns of either) for
 * several metrics. Each public method converts its SDK arguments to the health component's types
 * and queries HealthCompStatistics. The results are mapped back into a map of SDK values keyed by
 * DeviceInfo. All of this work runs inside a block given to serviceImpl.asyncCondCheckDisposed,
 * and the block ends by handing one AsyncResult to the caller's callback. Breakdown averages issue
 * the same component query as breakdown totals and convert each breakdown to an average on this
 * side before the SDK mapping.
 */
package com.galvemex.mobilesdk.services.health.internal

import android.os.Handler

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval as CompDateInterval
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.health.AverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.BreakdownAverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.BreakdownTotalStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric
import com.galvemex.mobilesdk.services.health.HealthStatisticsProvider
import com.galvemex.mobilesdk.services.health.HealthValue

/**
 * serviceImpl provides the disposal-checked async wrapper and the Handler for the observable;
 * healthCompStatistics is the only source of statistics data queried here.
 */
internal class HealthStatisticsProviderImpl(private val serviceImpl: HealthServiceImpl, private val healthCompStatistics: HealthCompStatistics)
    : HealthStatisticsProvider {

    override fun <T : HealthValue> getTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit
    ) {
        // The method name passed here is paired with TAG; all argument conversion, the query and
        // the callback happen inside this block, so nothing is computed before it runs.
        serviceImpl.asyncCondCheckDisposed(TAG, "getTotal()") {

            val compMetric = metric.toCompMetric()
            val compDateRange = interval.toCompDateInterval()
            // The grouping mode reduces to a single Boolean, which is handed unchanged to
            // whichever query the metric selects.
            val groupingModeIsCombined = mode.toHealthIsCombined()

            // The when has no else branch, so it must list every HealthStatisticsMetric value; a
            // newly added metric stops this from compiling until it gets its own arm. The seven
            // supported arms make the same call and the same conversion of each device's value to
            // T.
            val res = when (metric) {
                HealthStatisticsMetric.STEP_COUNT -> healthCompStatistics.total(
                    compMetric, compDateRange, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.USAGE_TIME -> healthCompStatistics.total(
                    compMetric, compDateRange, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.DISTANCE -> healthCompStatistics.total(
                    compMetric, compDateRange, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> healthCompStatistics.total(
                    compMetric, compDateRange, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> healthCompStatistics.total(
                    compMetric, compDateRange, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.ENERGY -> healthCompStatistics.total(
                    compMetric, compDateRange, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.STREAMING_TIME -> healthCompStatistics.total(
                    compMetric, compDateRange, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                // Heart rate is rejected without querying the component, and the failure is
                // returned through the same callback path as a successful result.
                HealthStatisticsMetric.HEART_RATE_STATISTICS -> AsyncResult.Failure(SMError.InternalError("Average statistic for Heart Rate is not supported."))
            }
            // The callback receives exactly one result per run of the block, whether that result
            // is a success map or a failure.
            result.invoke(res)
        }
    }

    override fun <T : HealthValue> getAverage(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "getAverage()") {

            val compMetric = metric.toCompMetric()
            val compDateRange = interval.toCompDateInterval()
            // The averaging unit is converted before the when so that every supported metric
            // passes the same converted value to average().
            val compAverageStatisticsTimeUnit = timeUnit.toCompAverageStatisticsTimeUnit()
            val groupingModeIsCombined = mode.toHealthIsCombined()

            val res = when (metric) {
                HealthStatisticsMetric.STEP_COUNT -> healthCompStatistics.average(
                    compMetric, compDateRange, compAverageStatisticsTimeUnit, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.USAGE_TIME -> healthCompStatistics.average(
                    compMetric, compDateRange, compAverageStatisticsTimeUnit, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.DISTANCE -> healthCompStatistics.average(
                    compMetric, compDateRange, compAverageStatisticsTimeUnit, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> healthCompStatistics.average(
                    compMetric, compDateRange, compAverageStatisticsTimeUnit, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> healthCompStatistics.average(
                    compMetric, compDateRange, compAverageStatisticsTimeUnit, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.ENERGY -> healthCompStatistics.average(
                    compMetric, compDateRange, compAverageStatisticsTimeUnit, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                HealthStatisticsMetric.STREAMING_TIME -> healthCompStatistics.average(
                    compMetric, compDateRange, compAverageStatisticsTimeUnit, groupingModeIsCombined
                ).toAsyncResults { it.toSdkHealthValue<T>() }
                // As in getTotal, heart rate becomes an InternalError failure and the component is
                // never queried.
                HealthStatisticsMetric.HEART_RATE_STATISTICS -> AsyncResult.Failure(SMError.InternalError("Average statistic for Heart Rate is not supported."))
            }

            result.invoke(res)
        }
    }

    override fun <T : HealthValue> getBreakdownTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        breakdownTimeUnit: BreakdownTotalStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "getBreakdownTotal()") {

            val compMetric = metric.toCompMetric()
            val compDateRange = interval.toCompDateInterval()
            val timeUnit = breakdownTimeUnit.toCompTimeUnit()
            val groupingModeIsCombined = mode.toHealthIsCombined()

            // In each arm the second type argument chooses the component log type that
            // breakdown<E> returns for that metric; for example, USAGE_TIME is read as WearingTime
            // and ENERGY as Energy.
            val res = when (metric) {
                HealthStatisticsMetric.STEP_COUNT -> breakdownTotalResult<T, StepCount>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined
                )
                HealthStatisticsMetric.USAGE_TIME -> breakdownTotalResult<T, WearingTime>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined
                )
                HealthStatisticsMetric.DISTANCE -> breakdownTotalResult<T, Distance>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined
                )
                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> breakdownTotalResult<T, AmbientTimeStatistics>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined
                )
                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> breakdownTotalResult<T, ActivityLevelTime>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined
                )
                HealthStatisticsMetric.ENERGY -> breakdownTotalResult<T, Energy>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined
                )
                HealthStatisticsMetric.STREAMING_TIME -> breakdownTotalResult<T, StreamingTime>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined
                )
                // Unlike the other three public methods, heart rate is not rejected up front here:
                // it still issues the breakdown query, with Nothing as the component value type,
                // and the component's result is passed on as is.
                HealthStatisticsMetric.HEART_RATE_STATISTICS -> breakdownTotalResult<T, Nothing>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined
                )
            }

            result.invoke(res)
        }
    }

    /**
     * Runs the component breakdown typed by E and converts each device's breakdown to
     * HealthStatisticsBreakdown<T>. Note that this helper takes timeUnit before compDateRange, the
     * reverse of the order in which the caller computes them.
     */
    private fun <T : HealthValue, E : com.galvemex.health.model.log.HealthValue<E>> breakdownTotalResult(
        compMetric: MetricType,
        timeUnit: TimeUnit,
        compDateRange: CompDateInterval,
        groupingModeIsCombined: Boolean
    ): AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError> {
        // E is given explicitly because none of the arguments determine the component value type
        // that breakdown should produce.
        return healthCompStatistics.breakdown<E>(
            compMetric, timeUnit, compDateRange, groupingModeIsCombined
        ).toAsyncResults { it.toSdkHealthStatisticsBreakdown<T>() }
    }

    /**
     * Takes two time units: breakdownTimeUnit becomes the component TimeUnit used to split the
     * interval, while averageTimeUnit is applied afterwards to each breakdown. Heart rate fails
     * before any query.
     */
    override fun <T : HealthValue> getBreakdownAverage(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        breakdownTimeUnit: BreakdownAverageStatisticsTimeUnit,
        averageTimeUnit: AverageStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "getBreakdownAverage()") {

            val compMetric = metric.toCompMetric()
            val compDateRange = interval.toCompDateInterval()
            val timeUnit = breakdownTimeUnit.toCompTimeUnit()
            val groupingModeIsCombined = mode.toHealthIsCombined()
            // This average unit is not sent to the component query; it is only used by
            // convertToAverage in breakdownAverageResult.
            val compAverageTimeUnit = averageTimeUnit.toCompAverageStatisticsTimeUnit()

            val res = when (metric) {
                HealthStatisticsMetric.STEP_COUNT -> breakdownAverageResult<T, StepCount>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined, compAverageTimeUnit
                )
                HealthStatisticsMetric.USAGE_TIME -> breakdownAverageResult<T, WearingTime>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined, compAverageTimeUnit
                )
                HealthStatisticsMetric.DISTANCE -> breakdownAverageResult<T, Distance>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined, compAverageTimeUnit
                )
                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> breakdownAverageResult<T, AmbientTimeStatistics>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined, compAverageTimeUnit
                )
                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> breakdownAverageResult<T, ActivityLevelTime>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined, compAverageTimeUnit
                )
                HealthStatisticsMetric.ENERGY -> breakdownAverageResult<T, Energy>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined, compAverageTimeUnit
                )
                HealthStatisticsMetric.STREAMING_TIME -> breakdownAverageResult<T, StreamingTime>(
                    compMetric, timeUnit, compDateRange, groupingModeIsCombined, compAverageTimeUnit
                )
                // The failure carries its own message naming getBreakdownAverage and is returned
                // without a query, the same way as in getTotal and getAverage.
                HealthStatisticsMetric.HEART_RATE_STATISTICS -> AsyncResult.Failure(SMError.InternalError("Failed to getBreakdownAverage(), reason: heart rate statistics metric not supported"))
            }

            result.invoke(res)
        }
    }

    /**
     * Issues the same component breakdown query as breakdownTotalResult, so any averaging happens
     * locally on the returned data rather than in the component.
     */
    private fun <T : HealthValue, E : com.galvemex.health.model.log.HealthValue<E>> breakdownAverageResult(
        compMetric: MetricType,
        timeUnit: TimeUnit,
        compDateRange: CompDateInterval,
        groupingModeIsCombined: Boolean,
        compAverageTimeUnit: com.galvemex.health.log.AverageStatisticsTimeUnit
    ): AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError> {
        // convertToAverage works on the component breakdown, so it has to run before
        // toSdkHealthStatisticsBreakdown; reversing the two calls would hand SDK values to a
        // component-side method.
        return healthCompStatistics.breakdown<E>(
            compMetric, timeUnit, compDateRange, groupingModeIsCombined
        ).toAsyncResults { it.convertToAverage(compAverageTimeUnit).toSdkHealthStatisticsBreakdown<T>() }
    }

    /**
     * Kotlin runs property initializers in declaration order, so this must stay above
     * devicesSupportedMetrics; if the two were swapped, the Observable would be built while
     * handler was still null.
     */
    private val handler: Handler = serviceImpl.handler

    /**
     * Starts as an empty map keyed by String, with each key mapped to a set of metrics, and is
     * bound to the service's Handler taken above.
     */
    override val devicesSupportedMetrics: Observable<Map<String, Set<HealthStatisticsMetric>>> =
        Observable(emptyMap(), handler)

}
