package app.ixsaria.data.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

const val ZONE_ID_UTC = "UTC"
const val BACKEND_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssX"

/**
 * Sets DAY_OF_WEEK on the receiver, so the caller's calendar is moved to its first weekday. The
 * name is always English, whatever the default locale.
 */
val Calendar.firstDayOfWeekName: String?
    get() {
        // Set the day of week field to the first day of the week
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        // Return the name of the first day of the week
        return getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH)
    }

fun Calendar.toBackendDateTimeString(): String {
    val dateFormat = SimpleDateFormat(BACKEND_DATE_TIME_FORMAT, Locale.ENGLISH)
    // SimpleDateFormat is built on each call and not shared across threads. In UTC the X pattern
    // prints the offset as "Z".
    dateFormat.timeZone = TimeZone.getTimeZone(ZONE_ID_UTC) // Use UTC time zone
    return dateFormat.format(this.time)
}
