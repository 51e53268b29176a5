package app.ixsaria.health.models

import app.ixsaria.domain.extensions.plusYear
import app.ixsaria.domain.extensions.startOfMonth
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.ui.common.extensions.date.calendarMonth
import app.ixsaria.ui.common.extensions.date.calendarYear

import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.health.extensions.generateRanges
import app.ixsaria.health.extensions.toRangesOfMonth
import java.util.Calendar
import java.util.Date

import kotlin.ranges.ClosedRange

/**
 * Period and date range shown by the health charts.
 */

data class HealthChartDatePeriodData(
    val period: HealthTimePeriod,
    val startDate: Date,
    val endDate: Date
) {

    /**
     * @return The date in [Calendar.MONTH] value.
     */
    val startDateMonth: Int get() = startDate.calendarMonth

    /**
     * @return The date in [Calendar.YEAR] value.
     */
    val startYear: Int get() = startDate.calendarYear

    /**
     * The range is closed, so both startDate and endDate count as inside it.
     */
    val rangeOfDates: ClosedRange<Date> get() = startDate..endDate

    /**
     * Converts the date range to a full year date range, starting in January of the start year.
     *
     * @return **HealthChartDatePeriodData** a new instance with adjusted period time data.
     */
    fun convertToFullYear(): HealthChartDatePeriodData {
        // Only the start year of the current range is kept. A range starting in March or in
        // December of a year both map to January of that year.
        val startDate = Calendar.getInstance().startOfMonth(Calendar.JANUARY, startYear)
        // The end is one year after the new start, so any end date this instance held is dropped.
        val endDate = startDate.plusYear(1)

        return HealthChartDatePeriodData(HealthTimePeriod.YEAR, startDate, endDate)
    }

    /**
     * Converts the date range to a full year date range if the predicate matches.
     *
     * @param predicate the predicate which should be applied over the current instance.
     * @return **HealthChartDatePeriodData** a new instance with adjusted period time data when the predicate
     * is true, otherwise **this**.
     */
    fun convertToFullYearIfNeeded(
        predicate: () -> Boolean = { period == HealthTimePeriod.YEAR }
    ): HealthChartDatePeriodData {
        // By default only a YEAR period is widened. Otherwise the same instance is returned, not a
        // copy.
        return when {
            predicate() -> {
                convertToFullYear()
            }
            else -> {
                this
            }
        }
    }
}

/**
 * Only MONTH periods change; other periods are returned as is. The month's start and end come from
 * the first and last ranges built with firstDayOfWeek, so they can differ from the calendar
 * month's bounds.
 */
fun HealthChartDatePeriodData.adjustForMonthIfNeeded(firstDayOfWeek: Int): HealthChartDatePeriodData {
    return if (period != HealthTimePeriod.MONTH) this else {
        val startOfMonth = Calendar.getInstance().startOfMonth(
            month = startDateMonth,
            year = startYear
        )
        val rangesOfMonth = generateRanges(startOfMonth, firstDayOfWeek = firstDayOfWeek)
            .toRangesOfMonth(startOfMonth)
        // first() and last() throw if the month produces no ranges.
        copy(
            startDate = rangesOfMonth.first().start,
            endDate = rangesOfMonth.last().endInclusive
        )
    }
}

suspend fun HealthChartDatePeriodData.syncHealthDataFromCloud(
    syncState: SyncTimeState?,
    sync: suspend (startDate: Date, endDate: Date) -> Unit
) {
    val endDateToSyncFromCloud = getEndDateToSyncFromCloud(syncState)
    // A capped end equal to startDate still syncs. An end before startDate, e.g. a period starting
    // after the last successful sync, skips the call.
    if (endDateToSyncFromCloud >= startDate) {
        sync(startDate, endDateToSyncFromCloud)
    }
}

fun HealthChartDatePeriodData.getEndDateToSyncFromCloud(syncState: SyncTimeState?): Date {
    // The end date is capped at the start of tomorrow and, if a sync succeeded, at its time.
    val closestDateWhenSyncPerformed = (syncState as? SyncTimeState.SyncedSuccess)?.date
    val tomorrow = Date().getStartOfDay().plusDays(1)
    var endDateToSyncFromCloud = minOf(endDate, tomorrow)
    if (closestDateWhenSyncPerformed != null)
        endDateToSyncFromCloud = minOf(closestDateWhenSyncPerformed, endDateToSyncFromCloud)
    return endDateToSyncFromCloud
}
