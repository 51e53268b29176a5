/*
 * Sends each record to Android logcat with its priority and tag, and a message that includes any
 * stack trace.
 */
package app.ixsaria.data.logger

import android.util.Log as AndroidLog

object LogcatLogger : Logger {
    override fun log(log: Log) {
        AndroidLog.println(
            log.priority,
            log.tag,
            log.formattedMessage,
        )
    }
}
