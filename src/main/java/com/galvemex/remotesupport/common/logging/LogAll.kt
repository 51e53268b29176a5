/*
 * Implements PrivacyLogger by joining the text of every LogMessage with single spaces. It writes
 * the result to the Android log at the level matching the severity, whether each message is
 * Private, Public or SerialNumber.
 */
package com.galvemex.remotesupport.common.logging

import android.util.Log

class LogAll : PrivacyLogger {

    companion object {
        private const val MESSAGE_SEPARATOR = " "
    }

    /**
     * With no messages, an empty string is logged.
     */
    override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = logMsg(severity, source, message.joinToString(MESSAGE_SEPARATOR) { it.message })

    private fun logMsg(severity: MessageSeverity, source: String, message: String) {
        when (severity) {
            MessageSeverity.ERROR -> Log.e(source, message)
            MessageSeverity.VERBOSE -> Log.v(source, message)
            MessageSeverity.DEBUG -> Log.d(source, message)
            MessageSeverity.INFO -> Log.i(source, message)
            MessageSeverity.WARNING -> Log.w(source, message)
        }
    }
}
