/*
 * String helpers for an empty literal, a trailing slash, parsing UTC backend timestamps and
 * Base64-to-UTF-8 decoding.
 */
package app.ixsaria.data.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.text.Charsets

import okio.ByteString.Companion.decodeBase64 as decodeBase64ToByteString

fun String.Companion.empty(): String = ""

fun String.withTrailingSlash() = "$this/"

fun String.fromISOtoSimpleDate(): Date {
    val simpleDateFormat =
        SimpleDateFormat(BACKEND_DATE_TIME_FORMAT, Locale.US)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    // Unparseable text throws ParseException; the current time is only a fallback for a null
    // result.
    return simpleDateFormat.parse(this) ?: Date()
}

fun String.decodeBase64(): String? {
    return this.decodeBase64ToByteString()?.string(Charsets.UTF_8)
}

private const val BACKEND_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
