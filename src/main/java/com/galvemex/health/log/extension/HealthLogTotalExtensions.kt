/*
 * Totals HealthLog items: numeric folds the values with plus, totalBy and totalByDouble sum a
 * number chosen from each value, and totalDuration sums the context durations in seconds.
 */
package com.galvemex.health.log.extension

import com.galvemex.health.MetricType
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthLog.Item
import com.galvemex.health.model.log.HealthValue

private const val INT_ZERO_DURATION = 0

fun <T : HealthValue<T>> HealthLog<T>.numeric(metricType: MetricType): T = items.numeric(metricType)

/**
 * An empty list yields the metric's zero value from defaultItem, because reduce would throw on an
 * empty list.
 */
fun <T : HealthValue<T>> List<Item<T>>.numeric(metricType: MetricType): T {
    return if (isEmpty()) {
        defaultItem(metricType)
    } else {
        map { it.value }
            .reduce { acc, value -> (acc + value) }
    }
}

fun <T : HealthValue<T>> HealthLog<T>.totalBy(selector: (T) -> Int): Int =
    this.items.map { selector(it.value) }.sum()

fun <T : HealthValue<T>> HealthLog<T>.totalByDouble(selector: (T) -> Double): Double =
    this.items.map { selector(it.value) }.sum()

fun <T : HealthValue<T>> List<Item<T>>.totalDuration() = if (isEmpty()) INT_ZERO_DURATION else {
    this.map { it.context.interval.duration }.sum()
}
