package com.galvemex.health.log

import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.toInterval
import com.galvemex.health.utils.daysDuration
import com.galvemex.health.utils.getInstant
import com.galvemex.health.utils.normalize
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import java.util.Date

/**
 * Calculate the fraction number by which health logs will be divided for selected [AverageStatisticsTimeUnit].
 *
 * @param interval [Interval] of grouped health logs.
 * @param now [Instant] represents current instant.
 * @return fraction number by which health logs will be divided.
 */
internal fun AverageStatisticsTimeUnit.calculateDividerInternal(
    interval: Interval,
    now: Instant = Instant.now(),
): Double =
    interval.normalize(now)
        .daysDuration
        .run {
            // A period no longer than the divider counts as one unit, so the result is never below
            // 1.0. For example, WEEK over 14 days gives 2.0 and over 3 days gives 1.0.
            if (this > divider) {
                (toDouble() / divider)
            } else {
                1.0
            }
        }

/**
 * @param interval [DateInterval] of grouped health logs.
 * @param now [Date] represents current date.
 * @return Similar to [calculateDividerInternal] but from [DateInterval]
 */
public fun AverageStatisticsTimeUnit.calculateDivider(
    interval: DateInterval,
    now: Date = Date()
): Double {
    // Converts to the internal types; now is passed on as the reference instant for normalizing
    // the interval.
    return this.calculateDividerInternal(interval.toInterval(), now.getInstant())
}
