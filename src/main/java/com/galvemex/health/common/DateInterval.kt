/*
 * Bridges the public Date-based interval and the internal Interval. One constructor converts from
 * an Interval, and the interval and daysDuration properties convert back on every read, so they
 * follow start and end as stored.
 */
package com.galvemex.health.common

import com.galvemex.health.utils.date
import com.galvemex.health.utils.datetime.Interval
import com.galvemex.health.utils.instant
import java.util.Date

/**
 * A time range between two dates, the public form of [Interval].
 */
data class DateInterval(val start: Date, val end: Date) {

    constructor(interval: Interval) : this(interval.start.date, interval.end.date)

    /**
     * Built anew from start and end on every read.
     */
    val interval: Interval
        get() = Interval.of(start.instant, end.instant)

    val daysDuration: Int
        get() = com.galvemex.health.utils.DateTimeUtils.getDaysDuration(start.instant, end.instant)

    companion object {
        fun create(start: Date, end: Date): DateInterval = DateInterval(start, end)
    }
}

fun DateInterval.toInterval(): Interval = interval
