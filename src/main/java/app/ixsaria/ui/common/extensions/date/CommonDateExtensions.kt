/*
 * Formats and inspects java.util.Date values for display. Each Date property reads through
 * calendar, which builds a fresh Calendar per access, so reading fields or moving to the start of
 * the month never changes the receiver. The context-taking time strings wrap the context in
 * HelperWithContext and pass it to internal overloads that accept any DateExtensionsTestHelper.
 * That helper supplies the 24-hour flag and a template that is filled with the time first, then
 * the date.
 */
package app.ixsaria.ui.common.extensions.date

import android.content.Context
import android.text.format.DateUtils
import androidx.annotation.VisibleForTesting
import app.ixsaria.domain.extensions.calendarMonth
import app.ixsaria.domain.extensions.calendarYear
import app.ixsaria.domain.extensions.dayOfMonth
import app.ixsaria.domain.extensions.resetToStartOfDay
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.ranges.ClosedRange

private const val DAY_MONTH_YEAR_FORMAT = "dd/MM/yyyy"
private const val DAY_MONTH_YEAR_HOURS_MINUTES_SECONDS_FORMAT = "dd/MM/yyyy HH:mm:ss"
private const val DECEMBER_NUMBER = 12
const val FIRST_DAY_OF_MONTH = 1
private const val JULY_NUMBER = 7
private const val JUNE_NUMBER = 6
private const val TIME_SHORT_24 = "H:mm"
private const val TIME_SHORT_AP_PM = "h:mm a"

val Date.toSimpleDateString: String
    get() = SimpleDateFormat(DAY_MONTH_YEAR_FORMAT, Locale.getDefault()).format(this)


val Date.toFullDateString: String
    get() = SimpleDateFormat(DAY_MONTH_YEAR_HOURS_MINUTES_SECONDS_FORMAT, Locale.getDefault()).format(this)


/**
 * Works on the Calendar copy: after resetToStartOfDay it sets the day to 1, giving the first day
 * of the receiver's month rather than of today's month.
 */
val Date.startOfCurrentMonth: Date
    get() = with(calendar) {
        resetToStartOfDay()
        set(Calendar.DAY_OF_MONTH, FIRST_DAY_OF_MONTH)
        time
    }


val Date.calendar: Calendar
    get() = Calendar.getInstance()
        .apply { time = this@calendar }


val Date.isCurrentDay: Boolean
    get() = DateUtils.isToday(time)

val Date.calendarMonth: Int
    get() = calendar.calendarMonth

val Date.calendarYear: Int
    get() = calendar.calendarYear

val Date.dayOfMonth: Int
    get() = calendar.dayOfMonth

fun Date.toFormattedSyncTimeAmPmAware(context: Context): String =
    toFormattedSyncTimeAmPmAware(HelperWithContext(context))

fun Date.toFormattedFittingTimeAmPmAware(context: Context): String =
    toFormattedFittingTimeAmPmAware(HelperWithContext(context))


fun Date.toLocaleDateString(): String =
    DateFormat.getDateInstance(DateFormat.SHORT).format(this)

/**
 * Fills the template with the short time as the first argument and the locale's short date as the
 * second. Any failure, such as a template that expects other arguments, yields an empty string
 * instead of throwing.
 */
@VisibleForTesting
internal fun Date.toFormattedSyncTimeAmPmAware(helper: DateExtensionsTestHelper): String = try {
    String.format(
        helper.provideSyncStringTemplate,
        toShortTimeAmPmAwareString(helper),
        this.toLocaleDateString()
    )
} catch (e: Throwable) {
    ""
}

/**
 * Same as the sync variant, except that the date part is always dd/MM/yyyy rather than the
 * locale's short date.
 */
@VisibleForTesting
internal fun Date.toFormattedFittingTimeAmPmAware(helper: DateExtensionsTestHelper): String = try {
    String.format(
        helper.provideFittingStringTemplate,
        toShortTimeAmPmAwareString(helper),
        this.toSimpleDateString
    )
} catch (e: Throwable) {
    ""
}

/**
 * A time of 21:05 gives 21:05 when the helper reports 24-hour format, otherwise 9:05 PM with a
 * locale-dependent marker. The hour is not zero-padded.
 */
private fun Date.toShortTimeAmPmAwareString(helper: DateExtensionsTestHelper): String =
    SimpleDateFormat(if (helper.provideIs24HoursFormat) TIME_SHORT_24 else TIME_SHORT_AP_PM, Locale.getDefault())
        .format(this)

/**
 * Half-open check: the start counts and the end does not. A date equal to endInclusive is false,
 * and a range with equal ends matches nothing.
 */
fun Date.isInRangeEndExclusive(range: ClosedRange<Date>) : Boolean {
    return this >= range.start && this < range.endInclusive
}

// Receiver is a 1-based month number
fun Int.isFirstHalfOfYear(): Boolean = this <= JUNE_NUMBER

/**
 * Only 7 to 12 are true. Taken with isFirstHalfOfYear, 0 or below counts as first half, while 13
 * or above falls in neither.
 */
fun Int.isSecondHalfOfYear(): Boolean = this in JULY_NUMBER..DECEMBER_NUMBER
