package app.ixsaria.domain.extensions

import java.util.Calendar
import java.util.Date

const val FIRST_DAY_OF_MONTH = 1

// First day of month is one, months are zero based
var Calendar.date
    get() = this.get(Calendar.DATE)
    set(value) {
        this.set(Calendar.DATE, value)
    }

/**
 * Mutates and returns the receiver, so a chained caller keeps working on the same instance.
 */
fun Calendar.resetToStartOfDay() = apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Calendar months run 0 to 11; this maps 1 to 12 onto them, e.g. 3 to 2.
 */
var Calendar.humanReadableMonth: Int
    get() = get(Calendar.MONTH) + 1
    set(value) {
        set(Calendar.MONTH, value - 1)
    }

val Calendar.hourOfDay
    get() = this.get(Calendar.HOUR_OF_DAY)

val Calendar.minutes
    get() = this.get(Calendar.MINUTE)

val Calendar.dayOfWeek
    get() = this.get(Calendar.DAY_OF_WEEK)

val Calendar.calendarMonth
    get() = this.get(Calendar.MONTH)

val Calendar.calendarYear
    get() = this.get(Calendar.YEAR)

val Calendar.dayOfMonth
    get() = this.get(Calendar.DAY_OF_MONTH)

// The method converts calendar month & year to Date object which represents the first day of month
fun Calendar.startOfMonth(month: Int, year: Int): Date {
    set(year, month, FIRST_DAY_OF_MONTH)
    // set(year, month, day) leaves the time fields untouched, so midnight must be forced here.
    resetToStartOfDay()
    return time
}

fun Calendar.tomorrow12pm(): Long {
    // Mutates the receiver; adding a day rolls over month and year ends.
    add(Calendar.DATE, 1)
    set(Calendar.HOUR_OF_DAY, 12)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return timeInMillis
}
