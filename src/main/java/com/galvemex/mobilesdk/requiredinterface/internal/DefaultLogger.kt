/*
 * Writes SDK log output to Android logcat. logMessage and logData each flatten their arguments
 * into one line of text, and logMsg sends that line under the shared TAG at the matching priority.
 */
package com.galvemex.mobilesdk.requiredinterface.internal

import android.util.Log

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.requiredinterface.LogData
import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy
import com.galvemex.mobilesdk.requiredinterface.Logger
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

class DefaultLogger(
    override val privacy: LogMessagePrivacy = LogMessagePrivacy.PUBLIC,
    override val enabledSeverities: Set<MessageSeverity> = MessageSeverity.entries.toSet(),
) : Logger {

    /**
     * Maps each of the five MessageSeverity values to the android.util.Log call of the same
     * priority, all under one TAG.
     */
    private fun logMsg(severity: MessageSeverity, msg: String) {
        when (severity) {
            MessageSeverity.VERBOSE -> Log.v(TAG, msg)
            MessageSeverity.DEBUG -> Log.d(TAG, msg)
            MessageSeverity.INFO -> Log.i(TAG, msg)
            MessageSeverity.WARNING -> Log.w(TAG, msg)
            MessageSeverity.ERROR -> Log.e(TAG, msg)
        }
    }

    override fun logMessage(severity: MessageSeverity, source: String, message: String) {
        logMsg(severity = severity, msg = "source: $source message: $message")
    }

    override fun logData(severity: MessageSeverity, source: String, data: Array<LogData>) {
        // contentToString lists the array's elements in brackets instead of printing the array's
        // identity.
        logMsg(severity = severity, msg = "source: $source data: ${data.contentToString()}")
    }
}
