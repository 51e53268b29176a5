/*
 * Extensions that spread a HealthLog of timed values over time buckets or clip it to intervals.
 * Each item's span is rebuilt as its reconstructed end minus its context duration in seconds.
 * calculateIntervalsRatio turns the overlap of that span with a target interval into a fraction,
 * and inInterval and rationValue scale the item's value by it. breakdown and sample split an
 * interval into unit buckets in a zone through createBuckets. defaultItem supplies a zero value
 * for buckets or lists that no item reaches. The filter, orEmpty and groupBy helpers return new
 * HealthLog instances.
 */
package com.galvemex.health.log.extension

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.toInterval
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthLog.Item
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRateRanges
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.model.log.getAccuracy
import com.galvemex.health.utils.createBuckets
import com.galvemex.health.utils.toDateInterval
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import java.time.ZoneId
import kotlin.reflect.KClass

private const val TAG = "HealthLogCommonExt"
private const val ZERO_DURATION = 0L

private const val NO_INTERSECTION_COEFFICIENT = 0.0
private const val FULL_INTERSECTION_COEFFICIENT = 1.0

/**
 * Maps a value class to an all-zero instance. HeartRateRanges is handled only by the MetricType
 * overload below, so here it throws like any other unlisted class.
 */
fun <T : HealthValue<T>> defaultItem(clazz: KClass<T>): T = when (clazz) {
    StepCount::class -> StepCount(0, 0, 0) as T
    Distance::class -> Distance(0, 0) as T
    StreamingTime::class -> StreamingTime(0, 0, 0, 0, 0, 0, 0) as T
    WearingTime::class -> WearingTime(0) as T
    Energy::class -> Energy(0, 0, 0, 0) as T
    AmbientTime::class -> AmbientTime(0, 0, 0, 0, 0, 0, 0, 0) as T
    AmbientTimeStatistics::class -> AmbientTimeStatistics(0, 0, 0, 0, 0, 0, 0) as T
    ActivityLevelTime::class -> ActivityLevelTime(0, 0, 0, 0, 0, 0, 0) as T
    else -> throw IllegalArgumentException("Default value providing for ${clazz.simpleName} class isn't implemented")
}

/**
 * Picks a zero value by metric type, including an empty-map HeartRateRanges, and breakdown and
 * numeric fall back to it when nothing contributes. The unchecked cast covers the whole when, so a
 * mismatch between T and type shows up only where the result is used.
 */
fun <T : HealthValue<T>> defaultItem(type: MetricType): T = when (type) {
    MetricType.STEP_COUNT -> StepCount(0, 0, 0)
    MetricType.DISTANCE -> Distance(0, 0)
    MetricType.STREAMING_TIME -> StreamingTime(0, 0, 0, 0, 0, 0, 0)
    MetricType.USAGE_TIME -> WearingTime(0)
    MetricType.ENERGY -> Energy(0, 0, 0, 0)
    MetricType.HEART_RATE_STAT -> HeartRateRanges(mapOf())
    MetricType.AMBIENT_TIME -> AmbientTime(0, 0, 0, 0, 0, 0, 0, 0)
    MetricType.AMBIENT_TIME_STATISTICS -> AmbientTimeStatistics(0, 0, 0, 0, 0, 0, 0)
    MetricType.ACTIVITY_LEVEL_TIME -> ActivityLevelTime(0, 0, 0, 0, 0, 0, 0)
    else -> throw IllegalArgumentException("Default value providing for $type isn't implemented")
} as T

/**
 * Assigns items by the end of their reconstructed time alone: an item joins a bucket when its end
 * is after the bucket start and at or before the bucket end. An item ending exactly on a boundary
 * goes to the earlier bucket, and long items are not split. Every bucket becomes a key, and an
 * empty bucket maps to an empty list.
 */
fun <T : HealthValue<T>> HealthLog<T>.sample(
    unit: TimeUnit,
    interval: Interval,
    zoneId: ZoneId = ZoneId.systemDefault()
): Map<Interval, List<Item<T>>> = interval.createBuckets(unit, zoneId)
    .map { subInterval ->
        subInterval to items
            .filter { it.context.reconstructedTime.end > subInterval.start && it.context.reconstructedTime.end <= subInterval.end }
    }
    .toMap()

fun <T : HealthValue<T>> HealthLog<T>.sample(
    unit: TimeUnit,
    dateInterval: DateInterval,
    zoneId: ZoneId
): Map<Interval, List<Item<T>>> = sample(unit, dateInterval.toInterval(), zoneId)

/**
 * Unlike sample, this spreads each item over every bucket its span touches. Example: an item
 * ending at 10:30 with duration 3600 spans 09:30 to 10:30, so hourly buckets 09:00 to 10:00 and
 * 10:00 to 11:00 each receive half of its value.
 */
fun <T : HealthValue<T>> HealthLog<T>.breakdown(
    type: MetricType,
    unit: TimeUnit,
    interval: Interval,
    zoneId: ZoneId = ZoneId.systemDefault()
): HealthValueBreakdown<T> {
    val timeSubIntervals = interval.createBuckets(unit, zoneId)
    val breakdownItems = mutableListOf<HealthValueBreakdown.Item<T>>()

    // Extract log intervals using the end time and duration of each log item.
    val itemsToIntervalsMap = items.associateBy { logItem ->
        with(logItem.context) {
            // The rebuilt spans are the map keys, and associateBy keeps the last item for a
            // repeated key, so items with identical spans collapse into one.
            extractLogIntervalUsingEnd(reconstructedTime, this.interval.duration)
        }
    }
    timeSubIntervals.forEach { subInterval ->
        val overlappingItems = itemsToIntervalsMap.filterKeys { it.overlaps(subInterval) }
        // A bucket with no overlapping item still gets an entry holding the metric's zero value,
        // so the result has one item per bucket in bucket order.
        val value: T = if (overlappingItems.isEmpty()) {
            defaultItem(type)
        } else {
            // Each item contributes its value scaled by the share of its span lying inside the
            // bucket. reduce needs at least one element, which this branch guarantees.
            overlappingItems.map { (logInterval, logItem) ->
                logItem.value.inInterval(logInterval, subInterval)
            }.reduce { acc, value -> acc + value }
        }
        breakdownItems.add(
            HealthValueBreakdown.Item(
                data = value,
                interval = subInterval.toDateInterval(),
                accuracy = getAccuracy(overlappingItems.values.toList())
            )
        )
    }
    return HealthValueBreakdown(breakdownItems, interval.toDateInterval())
}

/**
 * With a known start, keeps items that start before date and end at or before it; without a start,
 * keeps items that end strictly before date.
 */
fun <T : HealthValue<T>> HealthLog<T>.filter(
    date: Instant,
    zoneId: ZoneId = ZoneId.systemDefault()
): HealthLog<T> =
    HealthLog(this.items.filter { item -> item.context.reconstructedTime.run { start?.let { it < date && end <= date } ?: (end < date) } })

/**
 * Keeps items that start strictly after interval.start and end at or before interval.end. Items
 * with no start are kept whenever they end before interval.end, and no lower bound is checked for
 * them.
 */
fun <T : HealthValue<T>> HealthLog<T>.filter(interval: Interval): HealthLog<T> =
    HealthLog(this.items.filter { item -> item.context.reconstructedTime.run { start?.let { it > interval.start && end <= interval.end } ?: (end < interval.end) } })

fun <T : HealthValue<T>> HealthLog<T>.filter(dateInterval: DateInterval): HealthLog<T> =
    this.filter(dateInterval.toInterval())

fun <T : HealthValue<T>> HealthLog<T>?.orEmpty(): HealthLog<T> =
    this ?: HealthLog(listOf())

/**
 * When the predicate holds, a null log becomes an empty one; otherwise the receiver is returned
 * unchanged, possibly still null.
 */
fun <T : HealthValue<T>> HealthLog<T>?.orEmptyIf(predicate: () -> Boolean): HealthLog<T>? =
    if (predicate.invoke()) this.orEmpty() else this

fun <T : HealthValue<T>, V> HealthLog<T>.groupBy(selector: (Item<T>) -> V): Map<V, HealthLog<T>> =
    this.items.groupBy(selector).mapValues { HealthLog(it.value) }

/**
 * mapNotNull drops items whose span misses the interval, and the remaining items are trimmed to
 * it.
 */
public fun <T : HealthValue<T>> HealthLog<T>.rationItemsValue(interval: Interval): HealthLog<T> {
    logD(TAG, DebugMessage.publicMessage("rationItemsValue $interval"))
    return HealthLog(this.items.mapNotNull {
        it.rationValue(interval)
    })
}

/**
 * Trims one item to its overlap with interval, or returns null when there is none. Example: end
 * 10:00 with duration 3600 gives 09:00 to 10:00. Against 09:30 to 11:00 the overlap is 1800 s, so
 * the ratio is 0.5 and the value is halved. The duration becomes 1800 and the reconstructed time
 * becomes 09:30 to 10:00. With a reconstructed start of 09:00, startTime also moves forward by
 * 1800.
 */
fun <T : HealthValue<T>> Item<T>.rationValue(interval: Interval): Item<T>? {
    val logInterval = extractLogIntervalUsingEnd(context.reconstructedTime, this.context.interval.duration)
    return logInterval.intersectionOrNull(interval)?.let { intersection ->
        val intersectionDuration = intersection.toDuration().seconds.toInt()
        val logStartTime = context.reconstructedTime.start
        val logItemIntervalRatio: Double =
            calculateIntervalsRatio(logInterval, interval).also {
                logD(TAG, DebugMessage.publicMessage("LogItem interval ratio = $it"))
            }
        val desiredItemValue = value.multiply(logItemIntervalRatio)
        val desiredItemInterval = DeviceLogItemContext.Interval(
            bootCycleId = context.interval.bootCycleId,
            startTime = logStartTime?.takeIf { interval.start > it }?.let {
                context.interval.startTime + (interval.start.epochSecond - it.epochSecond).toInt()
            } ?: context.interval.startTime,
            duration = intersectionDuration
        )
        val reconstructedTime = ReconstructedTime(
            start = intersection.start,
            end = intersection.end,
            accuracy = context.reconstructedTime.accuracy
        )
        this.copy(
            value = desiredItemValue,
            context = this.context.copy(
                interval = desiredItemInterval,
                reconstructedTime = reconstructedTime
            )
        )
    }
}

/**
 * @return Value in provided [desiredInterval] taking into account [sourceInterval] with the same step ratio as the value
 */
fun <T : HealthValue<T>> HealthValue<T>.inInterval(sourceInterval: Interval, desiredInterval: Interval): T {
    val valueIntervalRatio: Double =
        calculateIntervalsRatio(sourceInterval, desiredInterval)
    return this.multiply(valueIntervalRatio)
}

/**
 * Runs the suspending operation only when execute is true; otherwise returns null without calling
 * it.
 */
suspend fun <T> executeOrNullIf(execute: Boolean, executeOperation: suspend () -> T): T? =
    if (execute) executeOperation.invoke() else null

/**
 * Returns the fraction of logInterval's whole seconds that fall inside interval. Non-overlapping
 * intervals give 0.0, and a zero-second logInterval gives 1.0, so a point-in-time item counts in
 * full.
 */
fun calculateIntervalsRatio(
    logInterval: Interval,
    interval: Interval
): Double = if (logInterval.overlaps(interval)) {
    val logIntervalSeconds = logInterval.toDuration().seconds
    if (logIntervalSeconds != ZERO_DURATION) {
        val overlappedIntervalDuration = logInterval.intersection(interval).toDuration()
        overlappedIntervalDuration.seconds.toDouble() / logIntervalSeconds
    } else {
        FULL_INTERSECTION_COEFFICIENT
    }
} else {
    logD("calculateIntervalsRatio:", DebugMessage.publicMessage("Intervals $logInterval and $interval do not overlaps"))
    NO_INTERSECTION_COEFFICIENT
}

/**
 * Rebuilds an item's span from end minus duration seconds up to end, without using any
 * reconstructed start.
 */
private fun extractLogIntervalUsingEnd(
    reconstructedTime: ReconstructedTime,
    duration: Int
): Interval {
    val logStartTime = reconstructedTime.end.minusSeconds(duration.toLong())
    return Interval.of(logStartTime, reconstructedTime.end)
}
