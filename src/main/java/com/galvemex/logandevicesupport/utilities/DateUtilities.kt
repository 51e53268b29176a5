/*
 * Builds date-time strings as year-month-dayThh:mm:ss followed by a ±hhmm offset, and turns device
 * second counts into such strings or into shifted second counts. Device counts get a fixed offset
 * added, then the Long extension reads them as epoch seconds in the system default zone.
 * getFormattedDateTime appends the offset from getTimeZone, which is the offset in effect at the
 * moment of the call.
 */
package com.galvemex.logandevicesupport.utilities

import com.galvemex.logandevicesupport.getDeviceIoInstance
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime
import kotlin.math.abs

internal fun getTimeZone(): String {
	val now = Clock.System.now()
	val timeZone = TimeZone.currentSystemDefault()
	val seconds = timeZone.offsetAt(now).totalSeconds
	// The absolute offset is split into whole hours and leftover minutes, and the sign is added
	// separately; for example, -12600 seconds gives 3 and 30, rendered as -0330.
	val hours = abs(seconds) / 3600
	val minutes = (abs(seconds) % 3600) / 60
	val sign = if (seconds >= 0) "+" else "-"
	return "$sign${hours.toString().padStart(2, '0')}${minutes.toString().padStart(2, '0')}"
}

internal fun getCurrentDateTimeWithZone(): String {
	val now = Clock.System.now()
	val timeZone = TimeZone.currentSystemDefault()
	val localDateTime = now.toLocalDateTime(timeZone)
	return getFormattedDateTime(dateTime = localDateTime)
}

internal fun convertSecondsToDateTime(seconds: Long): String {
	// Adjust the seconds since the starting point
	val invalidTime = 946684800L
	// For example, seconds = 100 gives total = 946684900.
	val total = invalidTime + seconds

	getDeviceIoInstance().privacyLogger.debug(
		"Date Utilities",
		"Seconds = $seconds, InvalidTime = $invalidTime, total = $total".toPublic()
	)

	val dateTime = total.toLocalDateTime()

	getDeviceIoInstance().privacyLogger.debug(
		"Date utilities",
		"Converted dateTime = $dateTime".toPublic()
	)

	return getFormattedDateTime(dateTime = dateTime)
}

internal fun convertSecondsToUnixTimeStamp(seconds: Long): Long {
	// Adjust the seconds since the starting point
	val invalidTime = 946684800L
	val total = invalidTime + seconds

	getDeviceIoInstance().privacyLogger.debug(
		"Date Utilities",
		"Seconds = $seconds, InvalidTime = $invalidTime, total = $total".toPublic()
	)

	val dateTime = total.toLocalDateTime()

	getDeviceIoInstance().privacyLogger.debug(
		"Date utilities",
		"Converted dateTime = $dateTime".toPublic()
	)

	// The shifted count is returned; the dateTime above only feeds the debug log.
	return total
}

private fun getFormattedDateTime(dateTime: LocalDateTime): String {
	val timeZone = getTimeZone()

	// Format the result as needed
	val formattedDate = "${dateTime.year}-" +
		"${dateTime.monthNumber.toString().padStart(2, '0')}-" +
		"${dateTime.dayOfMonth.toString().padStart(2, '0')}T" +
		"${dateTime.hour.toString().padStart(2, '0')}:" +
		"${dateTime.minute.toString().padStart(2, '0')}:" +
		dateTime.second.toString().padStart(2, '0')

	return "$formattedDate$timeZone"
}


internal fun Long.toLocalDateTime(): LocalDateTime {
	// Multiplying seconds by 1000 gives milliseconds; the product wraps silently beyond about
	// 9.2e15 seconds.
	val updatedEpochSeconds = this * 1000
	val timeZone = TimeZone.currentSystemDefault()
	return Instant.fromEpochMilliseconds(updatedEpochSeconds).toLocalDateTime(timeZone)
}
