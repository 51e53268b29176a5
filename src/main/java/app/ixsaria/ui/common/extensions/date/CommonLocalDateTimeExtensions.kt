/*
 * Turns epoch milliseconds into a display string made of a medium localized date, a space, and a
 * time whose style follows the device's 24-hour setting.
 */
package app.ixsaria.ui.common.extensions.date

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import androidx.annotation.RequiresApi
import app.ixsaria.domain.extensions.calendarYear
import app.ixsaria.domain.extensions.dayOfMonth
import app.ixsaria.domain.extensions.hourOfDay
import app.ixsaria.domain.extensions.humanReadableMonth
import app.ixsaria.domain.extensions.minutes
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.O)
fun Long.toLocalDateAndTime(context: Context): String {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.timeInMillis = this
    // The fields come from a default-locale Calendar in the default time zone. Seconds and
    // milliseconds are dropped, so 21:05:59 shows as 21:05.
    val lastSyncLocalDateTime =
        LocalDateTime.of(
            calendar.calendarYear,
            calendar.humanReadableMonth,
            calendar.dayOfMonth,
            calendar.hourOfDay,
            calendar.minutes
        )

    val is24HourFormat = DateFormat.is24HourFormat(context)
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    // The 12-hour pattern pads the hour, so 21:05 gives 09:05 PM, while the 24-hour pattern gives
    // 21:05.
    val timeFormatter = DateTimeFormatter.ofPattern(if (is24HourFormat) "HH:mm" else "hh:mm a")

    return lastSyncLocalDateTime.format(dateFormatter) + " " + lastSyncLocalDateTime.format(timeFormatter)
}
