package app.ixsaria.health.models

import app.ixsaria.domain.extensions.plusYear
import app.ixsaria.domain.extensions.startOfMonth
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.ui.common.extensions.date.getCalendarMonth
import app.ixsaria.ui.common.extensions.date.getCalendarYear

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
    fun getStartDateMonth(): Int = startDate.getCalendarMonth()

    /**
     * @return The date in [Calendar.YEAR] value.
     */
    fun getStartYear(): Int = startDate.getCalendarYear()

    /**
     * The range is closed, so both startDate and endDate count as inside it.
     */
    fun getRangeOfDates(): ClosedRange<Date> = startDate..endDate

    /**
     * Converts the date range to a full year date range, starting in January of the start year.
     *
     * @return **HealthChartDatePeriodData** a new instance with adjusted period time data.
     */
    fun convertToFullYear(): HealthChartDatePeriodData {
        // Only the start year of the current range is kept. A range starting in March or in
        // December of a year both map to January of that year.
        val startDate = Calendar.getInstance().startOfMonth(Calendar.JANUARY, getStartYear())
        // The end is one year after the new start, so any end date this instance held is dropped.
        val endDate = plusYear(startDate, 1)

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
