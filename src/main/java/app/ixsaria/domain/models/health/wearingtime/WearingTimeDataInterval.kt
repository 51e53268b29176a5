/*
 * Models one wearing-time interval as an integer value bounded by start and end dates.
 */
package app.ixsaria.domain.models.health.wearingtime

import app.ixsaria.domain.models.health.HealthDataInterval

import java.util.Date

data class WearingTimeDataInterval(
    override val value: Int,
    override val startDate: Date,
    override val endDate: Date
) : HealthDataInterval<Int>

/**
 * Values add, and the result spans from the earlier start to the later end, even when the two
 * intervals do not touch.
 */
operator fun WearingTimeDataInterval.plus(other: WearingTimeDataInterval): WearingTimeDataInterval {
    return WearingTimeDataInterval(
        value = value + other.value,
        startDate = minOf(startDate, other.startDate),
        endDate = maxOf(endDate, other.endDate)
    )
}
