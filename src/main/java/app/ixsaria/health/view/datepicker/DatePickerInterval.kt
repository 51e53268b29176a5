/*
 * Models a date-picker range whose start is inclusive and whose end is exclusive, stepped by day,
 * week, month or half-year for each HealthTimePeriod. reset builds the range holding today from
 * the device clock. The plus and minus functions return shifted copies that keep the same span.
 * The to functions format the range with ICU DateIntervalFormat, and isLastPeriod tells whether
 * the range is the newest one a period allows.
 */
package app.ixsaria.health.view.datepicker

import android.icu.text.DateIntervalFormat
import android.icu.util.DateInterval
import app.ixsaria.domain.extensions.humanReadableMonth
import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.extensions.plusMonths
import app.ixsaria.domain.extensions.plusWeeks
import app.ixsaria.domain.extensions.date
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.ui.common.extensions.takeIfSupportedOrEnglish
import app.ixsaria.ui.common.extensions.date.calendar
import app.ixsaria.ui.common.extensions.date.startOfCurrentMonth
import app.ixsaria.ui.common.extensions.date.isFirstHalfOfYear
import app.ixsaria.ui.common.extensions.date.isSecondHalfOfYear
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Both bounds default to the start of today, so a default instance spans nothing until reset or
 * copy gives it an end.
 */
data class DatePickerInterval(
    var intervalStartDate: Date = Date().getStartOfDay(),
    var intervalEndDate: Date = Date().getStartOfDay()
) {
    /**
     * Outside year mode both comparisons are strict, so currentDate equal to intervalStartDate or
     * intervalEndDate gives false. For example, a range from 3 Mar 00:00 to 4 Mar 00:00 with
     * currentDate 3 Mar 10:00 gives true.
     */
    fun isLastPeriod(currentDate: Date, timePeriod: HealthTimePeriod): Boolean {
        return if (timePeriod == HealthTimePeriod.YEAR) {
            // Year mode compares against the device clock, not currentDate. Only the current
            // half of the calendar year counts as the last period.
            !intervalStartDate.before(getCurrentHalfYearStartTime().getStartOfDay())
        } else {
            currentDate.after(intervalStartDate) && currentDate.before(intervalEndDate)
        }
    }

    /**
     * Moves a calendar for now to the first day of its half-year by setting humanReadableMonth to
     * 1 or 7 and date to 1. If neither check matches, the calendar is left unchanged. The time of
     * day is kept, so callers truncate the result with getStartOfDay.
     */
    private fun getCurrentHalfYearStartTime(): Date = Calendar.getInstance().apply {
        when {
            this.humanReadableMonth.isFirstHalfOfYear() -> {
                humanReadableMonth = FIRST_HALF_OF_YEAR_START_MONTH
                date = FIRST_HALF_OF_YEAR_START_DATE
            }
            this.humanReadableMonth.isSecondHalfOfYear() -> {
                humanReadableMonth = SECOND_HALF_OF_YEAR_START_MONTH
                date = SECOND_HALF_OF_YEAR_START_DATE
            }
        }
    }.time

    fun toDay(): String = DAY_DATE_INTERVAL_FORMAT.format(toDateInterval())

    /**
     * Compares the start month with the month of the last included millisecond, not of the
     * exclusive end. For example, 3 Mar to 10 Mar checks 9 Mar, a single month, and so uses the
     * full month name. 28 Mar to 4 Apr checks 3 Apr and uses the abbreviated pattern.
     */
    fun toWeek(): String =
        if (intervalStartDate.calendar.humanReadableMonth ==
            Date(intervalEndDate.time - MINIMUM_MILLIS_COUNT).calendar.humanReadableMonth
        ) {
            DAY_FULL_MONTH_DATE_INTERVAL_FORMAT.format(toDateInterval())
        } else {
            DAY_MONTH_DATE_INTERVAL_FORMAT.format(toDateInterval())
        }

    fun toMonth(): String = FULL_MONTH_DATE_INTERVAL_FORMAT.format(toDateInterval())

    fun toYear(): String = MONTH_DATE_INTERVAL_FORMAT.format(toDateInterval())

    /**
     * Each shift builds a new instance with copy and leaves this instance unchanged, moving both
     * bounds by the same amount.
     */
    fun minusDays(): DatePickerInterval = copy(
        intervalStartDate = intervalStartDate.plusDays(MINIMUM_DAYS_COUNT.unaryMinus()),
        intervalEndDate = intervalEndDate.plusDays(MINIMUM_DAYS_COUNT.unaryMinus())
    )

    fun minusWeeks(): DatePickerInterval = copy(
        intervalStartDate = intervalStartDate.plusWeeks(MINIMUM_WEEKS_COUNT.unaryMinus()),
        intervalEndDate = intervalEndDate.plusWeeks(MINIMUM_WEEKS_COUNT.unaryMinus())
    )

    fun minusMonths(): DatePickerInterval = copy(
        intervalStartDate = intervalStartDate.plusMonths(MINIMUM_MONTHS_COUNT.unaryMinus()),
        intervalEndDate = intervalEndDate.plusMonths(MINIMUM_MONTHS_COUNT.unaryMinus())
    )

    /**
     * Six-month steps match the half-year span built by resetYearInterval, so stepping from one
     * half-year lands on the next.
     */
    fun minusHalfYear(): DatePickerInterval = copy(
        intervalStartDate = intervalStartDate.plusMonths(HALF_YEAR_MONTHS_COUNT.unaryMinus()),
        intervalEndDate = intervalEndDate.plusMonths(HALF_YEAR_MONTHS_COUNT.unaryMinus())
    )

    fun plusDays(): DatePickerInterval = copy(
        intervalStartDate = intervalStartDate.plusDays(MINIMUM_DAYS_COUNT),
        intervalEndDate = intervalEndDate.plusDays(MINIMUM_DAYS_COUNT)
    )

    fun plusWeeks(): DatePickerInterval = copy(
        intervalStartDate = intervalStartDate.plusWeeks(MINIMUM_WEEKS_COUNT),
        intervalEndDate = intervalEndDate.plusWeeks(MINIMUM_WEEKS_COUNT)
    )

    fun plusMonths(): DatePickerInterval = copy(
        intervalStartDate = intervalStartDate.plusMonths(MINIMUM_MONTHS_COUNT),
        intervalEndDate = intervalEndDate.plusMonths(MINIMUM_MONTHS_COUNT)
    )

    fun plusHalfYear(): DatePickerInterval = copy(
        intervalStartDate = intervalStartDate.plusMonths(HALF_YEAR_MONTHS_COUNT),
        intervalEndDate = intervalEndDate.plusMonths(HALF_YEAR_MONTHS_COUNT)
    )

    /**
     * Ignores the current bounds and builds a fresh range around now. firstDayOfWeek is only used
     * for WEEK and is read as a Calendar day-of-week constant.
     */
    fun reset(timePeriod: HealthTimePeriod, firstDayOfWeek: Int): DatePickerInterval =
        when (timePeriod) {
            HealthTimePeriod.DAY -> this.resetDayMonthInterval()
            HealthTimePeriod.WEEK -> this.resetWeekInterval(firstDayOfWeek)
            HealthTimePeriod.MONTH -> this.resetMonthInterval()
            HealthTimePeriod.YEAR -> this.resetYearInterval()
        }

    /**
     * Gives a one-day span from midnight today to midnight tomorrow.
     */
    private fun resetDayMonthInterval(): DatePickerInterval {
        val intervalStartDate = Date().getStartOfDay()
        val intervalEndDate = intervalStartDate.plusDays(MINIMUM_DAYS_COUNT)
        return DatePickerInterval(intervalStartDate, intervalEndDate)
    }

    private fun resetWeekInterval(firstDayOfWeek: Int): DatePickerInterval {
        // Setting DAY_OF_WEEK moves within the current week, which starts on firstDayOfWeek.
        // The date is then truncated to midnight.
        val intervalStartDate = Calendar.getInstance().apply {
            this.firstDayOfWeek = firstDayOfWeek
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }.time.getStartOfDay()
        // The exclusive end is seven days after the week start, so the last included day is the
        // sixth day after it.
        val intervalEndDate = intervalStartDate.plusDays(WEEKS_DAYS_COUNT)
        return DatePickerInterval(intervalStartDate, intervalEndDate)
    }

    private fun resetMonthInterval(): DatePickerInterval {
        // Starts at the first day of the current month and ends at the first day of the next
        // month.
        val intervalStartDate = Date().startOfCurrentMonth.getStartOfDay()
        val intervalEndDate = intervalStartDate.plusMonths(MINIMUM_MONTHS_COUNT)
        return DatePickerInterval(intervalStartDate, intervalEndDate)
    }

    private fun resetYearInterval(): DatePickerInterval {
        // Gives a half-year range. For example, a current date of 15 Sep gives 1 Jul to 1 Jan of
        // the next year.
        val intervalStartDate = getCurrentHalfYearStartTime().getStartOfDay()
        val intervalEndDate = intervalStartDate.plusMonths(HALF_YEAR_MONTHS_COUNT)
        return DatePickerInterval(intervalStartDate, intervalEndDate)
    }

    // The end date is exclusive, so the formatted interval ends one millisecond before it.
    private fun toDateInterval(): DateInterval = DateInterval(intervalStartDate.time, intervalEndDate.time - MINIMUM_MILLIS_COUNT)

    companion object DatePickerConstants {
        const val FIRST_HALF_OF_YEAR_START_MONTH = 1
        const val FIRST_HALF_OF_YEAR_START_DATE = 1
        const val SECOND_HALF_OF_YEAR_START_MONTH = 7
        const val SECOND_HALF_OF_YEAR_START_DATE = 1
        const val MINIMUM_DAYS_COUNT = 1
        const val MINIMUM_WEEKS_COUNT = 1
        const val MINIMUM_MONTHS_COUNT = 1
        const val HALF_YEAR_MONTHS_COUNT = 6
        const val WEEKS_DAYS_COUNT = 7
        const val MINIMUM_MILLIS_COUNT = 1L

        // These are getters, so each access builds a new formatter with the locale of that moment
        // instead of caching one.
        val DAY_DATE_INTERVAL_FORMAT: DateIntervalFormat get() = DateIntervalFormat.getInstance("EEEE, dd MMMM yyyy", getCurrentLocale())
        private val DAY_MONTH_DATE_INTERVAL_FORMAT: DateIntervalFormat get() = DateIntervalFormat.getInstance("dd MMM yyyy", getCurrentLocale())
        private val DAY_FULL_MONTH_DATE_INTERVAL_FORMAT: DateIntervalFormat get() = DateIntervalFormat.getInstance("dd MMMM yyyy", getCurrentLocale())
        private val FULL_MONTH_DATE_INTERVAL_FORMAT: DateIntervalFormat get() = DateIntervalFormat.getInstance("MMMM yyyy", getCurrentLocale())
        private val MONTH_DATE_INTERVAL_FORMAT: DateIntervalFormat get() = DateIntervalFormat.getInstance("MMM yyyy", getCurrentLocale())

        // The default locale is passed through takeIfSupportedOrEnglish before any formatter uses
        // it.
        private fun getCurrentLocale(): Locale = Locale.getDefault().takeIfSupportedOrEnglish()
    }
}
