/*
 * Derives minimum statistics from each non-empty range's lower bound, skipping empty ranges. For
 * 60..90, 5..1 and 50..80 the minimum is 50. With no bounds it is 0, and 0.0 is the averaging
 * default.
 */
@file:JvmName("HeartRateRangeBreakdownKt")

package app.ixsaria.domain.models.health.heartrate

import app.ixsaria.domain.averageOrDefault

const val HEART_RATE_EMPTY_VALUE = 0

val HeartRateRangeBreakdown.minHeartRate get() = items.mapNotNull { it.value.takeUnless { range -> range.isEmpty() }?.first }.minOrNull() ?: HEART_RATE_EMPTY_VALUE

val HeartRateRangeBreakdown.minAverageHeartRate get() =
    items.mapNotNull { it.value.takeUnless { range -> range.isEmpty() }?.first }.averageOrDefault(HEART_RATE_EMPTY_VALUE.toDouble())
