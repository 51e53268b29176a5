/*
 * Compares two instants by their difference in whole days, measured from this instant to other.
 */
package app.ixsaria.domain.extensions

import java.time.Instant
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun Instant.daysBetween(other: Instant): Int {
    // The difference is other minus this, so it is negative when other is earlier; intDays cuts
    // toward zero, so 47 hours gives 1.
    val duration = (other.toEpochMilli() - toEpochMilli()).toDuration(DurationUnit.MILLISECONDS)
    return duration.intDays()
}

fun Instant.areDaysInBetweenBigger(other: Instant, atLeastDaysBetween: Duration): Boolean {
    val duration = (other.toEpochMilli() - toEpochMilli()).toDuration(DurationUnit.MILLISECONDS)
    return duration.intDays() >= atLeastDaysBetween.intDays()
}
