/*
 * Singleton time helpers that read the system clock and the default Calendar, and turn kotlin
 * Duration values into whole or fractional hours, minutes and seconds. The unit constants are
 * derived once from Duration and drive the division and modulo arithmetic in the remaining-time
 * methods. Calendar-based methods go through the private toCalendar, which uses the default time
 * zone and locale.
 */
package app.ixsaria.domain.common

import app.ixsaria.domain.extensions.dayOfMonth
import app.ixsaria.domain.extensions.floatMinutes
import app.ixsaria.domain.extensions.floatSeconds
import app.ixsaria.domain.extensions.intMinutes
import app.ixsaria.domain.extensions.intSeconds
import app.ixsaria.domain.extensions.longMillis
import app.ixsaria.domain.extensions.tomorrow12pm
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

object Clock {
    val zero = 0.milliseconds
    /**
     * Derived from Duration rather than written as literals: 3600, 60 and 60.
     */
    val secondsInHour = 1.hours.intSeconds()
    val minutesInHour = 1.hours.intMinutes()
    val secondsInMinute = 1.minutes.intSeconds()

    val nowInMillis: Long
        get() = System.currentTimeMillis()
    val nowInNano: Long
        get() = System.nanoTime()

    fun getCurrentDate(
        datePattern: String,
        dateString: String
    ): String {
        // Text that does not match the pattern makes parse throw ParseException; the result is
        // then printed in the default locale's SHORT date style.
        val inputFormat = SimpleDateFormat(datePattern, Locale.getDefault()).parse(dateString)
        val toDisplay = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        return toDisplay.format(inputFormat ?: Date())
    }

    fun tomorrow12pmInMillis(): Long = toCalendar(nowInMillis).tomorrow12pm()

    fun inWeeksInMillis(weeks: Int): Long {
        // The week length is 604800000 ms, so weeks = 2 gives now + 1209600000, and a negative
        // count gives a past time.
        return weeks * 7.days.longMillis() + nowInMillis
    }

    fun getMillisFromMinutes(minutes: Duration): Long {
        return minutes.longMillis()
    }

    fun getSecondsFromHoursAndMinutes(
        hours: Duration,
        minutes: Duration
    ): Int = hours.plus(minutes).intSeconds()

    fun getRemainingLessThenHourMinutes(seconds: Duration): Int {
        // Drops whole hours first, then whole minutes; for example, 5000 s gives 5000 % 3600 =
        // 1400 and 1400 / 60 = 23.
        return (seconds.intSeconds() % secondsInHour) / secondsInMinute
    }

    fun getRemainingMinutes(minutes: Duration): Int {
        // For example, 150 minutes gives 150 % 60 = 30.
        return minutes.intMinutes() % minutesInHour
    }

    /**
     * The reified type selects integer or float division, so 5400 s gives 1 as Int and 1.5 as
     * Float; any other Number type throws.
     */
    inline fun <reified T : Number> getHoursFromSeconds(seconds: Duration): T {
        return when (T::class) {
            Int::class -> (seconds.intSeconds() / secondsInHour) as T
            Float::class -> (seconds.floatSeconds() / secondsInHour) as T
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    fun getMinutesFromSeconds(seconds: Duration): Float {
        return seconds.floatMinutes()
    }

    fun isToday(millis: Long): Boolean {
        // Zero or negative timestamps return false before any Calendar is built.
        if (millis <= 0) return false
        val date = toCalendar(millis)
        val now = toCalendar(nowInMillis)
        // Day, month and year must all match, because matching the day alone would accept the same
        // date in another month.
        return date.dayOfMonth == now.dayOfMonth &&
            date.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
            date.get(Calendar.YEAR) == now.get(Calendar.YEAR)
    }

    private fun toCalendar(timeInMillis: Long): Calendar {
        return Calendar.getInstance().also {
            it.timeInMillis = timeInMillis
        }
    }
}
