/*
 * Date helpers that copy the date into a fresh Calendar, shift or truncate it there and return a
 * new Date, so the receiver is never changed; toMonthRanges chains plusMonths to cut a range into
 * month steps.
 */
package app.ixsaria.domain.extensions

import java.util.Calendar
import java.util.Date

/**
 * Builds a new Calendar in the default time zone on every access.
 */
val Date.calendar: Calendar
    get() = Calendar.getInstance().apply { time = this@calendar }

fun Date.plusDays(daysCount: Int) = calendar.run {
    add(Calendar.DAY_OF_WEEK, daysCount)
    time
}

fun Date.plusWeeks(weeksCount: Int) = calendar.run {
    add(Calendar.WEEK_OF_YEAR, weeksCount)
    time
}

fun Date.plusMonths(monthCount: Int) = calendar.run {
    add(Calendar.MONTH, monthCount)
    time
}

fun Date.plusYear(yearCount: Int) = calendar.run {
    add(Calendar.YEAR, yearCount)
    time
}

// Splits the range into consecutive one-month ranges; the last one ends at endInclusive
fun ClosedRange<Date>.toMonthRanges(): List<ClosedRange<Date>> {
    // Example: Jan 10..Mar 20 gives Jan 10..Feb 10, Feb 10..Mar 10 and Mar 10..Mar 20, so
    // neighbouring ranges share their boundary date.
    val currentStart = start.plusMonths(1)
    if (!contains(currentStart)) return listOf(this)

    return mutableListOf<ClosedRange<Date>>().apply {
        add(start..currentStart)
        var nextStart = currentStart
        while (endInclusive > nextStart) {
            val nextEnd = if (this@toMonthRanges.contains(nextStart.plusMonths(1))) {
                nextStart.plusMonths(1)
            } else {
                endInclusive
            }
            add(nextStart..nextEnd)

            nextStart = nextEnd
        }
    }
}

val Date.startOfDay
    /**
     * Renamed on the JVM so this getter does not clash with getStartOfDay below.
     */
    @JvmName("startOfDay")
    get() = calendar.run {
        resetToStartOfDay()
        time
    }

fun Date.getStartOfDay(): Date = startOfDay
