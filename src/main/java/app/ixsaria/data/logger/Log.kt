/*
 * Holds one log call as an immutable record, timestamped when it is created. Sinks read priority,
 * tag and formattedMessage directly. toLog renders the record as a tab-separated line with an
 * ISO-8601 UTC time and the level name.
 */
package app.ixsaria.data.logger

import android.util.Log as AndroidLog
import java.time.Instant
import java.time.format.DateTimeFormatter

data class Log(
    val priority: Int,
    val tag: String,
    private val message: String,
    private val throwable: Throwable? = null,
    private val instant: Instant = Instant.now(),
) {
    /**
     * A priority missing from the map prints as null in the level column.
     */
    fun toLog() = "${DateTimeFormatter.ISO_INSTANT.format(instant)}" +
            "\t${logLevelMapping[priority]}" +
            "\t$tag" +
            "\t$formattedMessage"


    /**
     * Adds the throwable's stack trace on a new line when there is one; otherwise returns the bare
     * message.
     */
    val formattedMessage: String
        get() {
            throwable?.let {
                val stackTrace = AndroidLog.getStackTraceString(it)
                return "$message\n$stackTrace"
            }
            return message
        }

    private companion object {
        val logLevelMapping = mapOf(
            AndroidLog.VERBOSE to "VERBOSE",
            AndroidLog.DEBUG to "DEBUG",
            AndroidLog.INFO to "INFO",
            AndroidLog.WARN to "WARN",
            AndroidLog.ERROR to "ERROR",
            AndroidLog.ASSERT to "ASSERT",
        )
    }
}
