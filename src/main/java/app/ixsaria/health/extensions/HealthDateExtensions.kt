/*
 * Builds week-long date ranges that cover a month and decides which ranges belong to a given
 * month. Ranges that cross a month boundary are assigned to the month that holds most of their
 * span. Months are compared through a year * 100 + month key.
 */
package app.ixsaria.health.extensions

import app.ixsaria.domain.extensions.calendarMonth
import app.ixsaria.domain.extensions.calendarYear
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.extensions.plusMonths
import app.ixsaria.health.charts.settings.DAYS_PER_WEEK
import app.ixsaria.ui.common.extensions.date.calendar
import java.util.Calendar
import java.util.Date

fun List<ClosedRange<Date>>.toRangesOfMonth(startOfMonth: Date) = filter { it.isRelatedToMonth(startOfMonth) }

fun ClosedRange<Date>.isRelatedToMonth(startOfMonth: Date): Boolean {
    val currentMonth = startOfMonth.getYearWithMonth()
    // A range starting in an earlier month is kept unless most of it lies before the month start.
    return if (start.getYearWithMonth() < currentMonth) {
        !isBeforeMonth(startOfMonth)
    } else {
        // A range starting in this month must end in or after it, and if it ends in a later month
        // most of it must lie inside the month; ranges starting in a later month are rejected.
        start.getYearWithMonth() <= currentMonth &&
            endInclusive.getYearWithMonth() >= currentMonth && (endInclusive.getYearWithMonth() <= currentMonth || !isAfterMonth(
            startOfMonth))
    }
}

// A range crossing the month start counts as before the month when most of it lies before the start
fun ClosedRange<Date>.isBeforeMonth(startOfMonth: Date): Boolean {
    val startTime = startOfMonth.time
    // A range ending exactly at the month start counts as before; an equal split does not.
    return endInclusive.time <= startTime || startTime - start.time > endInclusive.time - startTime
}

// A range crossing the month end counts as after the month when most of it lies after the end
fun ClosedRange<Date>.isAfterMonth(startOfMonth: Date): Boolean {
    val endTime = startOfMonth.plusMonths(1).time
    // A range starting exactly at the next month's start counts as after; an equal split does not.
    return start.time >= endTime || endTime - start.time < endInclusive.time - endTime
}

/**
 * Ranges are contiguous: each end equals the next start, and new ranges are added until one would
 * start at or after the next month's start.
 */
fun generateRanges(
    startOfMonth: Date,
    firstDayOfWeek: Int = startOfMonth.calendar.firstDayOfWeek,
): List<ClosedRange<Date>> {
    val firstWeekFragmentRangeDifference = firstDayOfWeek - startOfMonth.calendar[Calendar.DAY_OF_WEEK]
    // A positive difference would put the first week after the month start, so it is shifted back
    // by DAYS_PER_WEEK; a Sunday month start with a Monday first day gives 1, then 1 -
    // DAYS_PER_WEEK.
    val actualFirstWeekFragmentRangeDifference =
        if (firstWeekFragmentRangeDifference > 0) firstWeekFragmentRangeDifference - DAYS_PER_WEEK else firstWeekFragmentRangeDifference
    val rangeList = mutableListOf<ClosedRange<Date>>()
    val endOfMonth = startOfMonth.plusMonths(1)
    var startDate = startOfMonth.plusDays(actualFirstWeekFragmentRangeDifference)
    var endDate: Date
    while (endOfMonth.time > startDate.time) {
        endDate = startDate.plusDays(DAYS_PER_WEEK)
        rangeList.add(startDate..endDate)
        startDate = endDate
    }
    return rangeList
}

private const val YEAR_MULTIPLIER = 100

private fun Date.getYearWithMonth(): Int {
    val calendar = this.calendar
    // Orders months chronologically as plain ints because a month value stays below the
    // multiplier.
    return calendar.calendarYear * YEAR_MULTIPLIER + calendar.calendarMonth
}
