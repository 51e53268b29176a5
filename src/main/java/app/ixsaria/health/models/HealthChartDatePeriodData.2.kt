package app.ixsaria.health.models

import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.extensions.startOfMonth
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.extensions.generateRanges
import app.ixsaria.health.extensions.toRangesOfMonth
import java.util.Calendar
import java.util.Date

/**
 * Only MONTH periods change; other periods are returned as is. The month's start and end come from
 * the first and last ranges built with firstDayOfWeek, so they can differ from the calendar
 * month's bounds.
 */
fun HealthChartDatePeriodData.adjustForMonthIfNeeded(firstDayOfWeek: Int): HealthChartDatePeriodData {
    return if (period != HealthTimePeriod.MONTH) this else {
        val startOfMonth = startOfMonth(
            calendar = Calendar.getInstance(),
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
    syncState: SyncTimeState,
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
    val tomorrow = getStartOfDay(Date()).plusDays(1)
    var endDateToSyncFromCloud = minOf(endDate, tomorrow)
    if (closestDateWhenSyncPerformed != null)
        endDateToSyncFromCloud = minOf(closestDateWhenSyncPerformed, endDateToSyncFromCloud)
    return endDateToSyncFromCloud
}
