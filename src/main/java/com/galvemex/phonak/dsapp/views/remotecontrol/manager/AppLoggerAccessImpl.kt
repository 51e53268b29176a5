/*
 * Routes Remote Control log calls from three logger interfaces into Android Logcat under one tag.
 * Each entry point builds one text line naming the call and its inputs and passes it to logMsg.
 * logMsg picks the Log method that matches the severity, and events and payloads always go out at
 * INFO.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import android.util.Log

import com.galvemex.remotecontrol.requiredinterface.AppLoggerAccess
import com.galvemex.remotecontrol.requiredinterface.LogData
import com.galvemex.remotecontrol.requiredinterface.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

/**
 * Implementation of interface for logging from Remote Control to App.
 */
internal class AppLoggerAccessImpl : AppLoggerAccess, PrivacyAppLoggerAccess, AnalyticsLoggerAccess {

    override fun logMessage(severity: com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity, source: String, vararg messages: LogMessage) {
        // Maps the interfacemodel severity to the requiredinterface enum by constant name, so
        // valueOf throws IllegalArgumentException for a name the latter lacks. Messages "a" and
        // "b" become "a b", and no messages give an empty text, before the String overload adds
        // its prefix.
        logMessage(MessageSeverity.valueOf(severity.name), source, messages.joinToString(" ") { it.message })
    }

    override fun logEvent(event: String, params: HashMap<String, String>) {
        logMsg(MessageSeverity.INFO, "logEvent() $event params: $params")
    }

    override fun logPayload(payload: String) {
        logMsg(MessageSeverity.INFO, "logPayload() $payload")
    }


    /**
     * Writes the content of each entry in the array to the log line.
     */
    override fun logData(severity: MessageSeverity, source: String, data: Array<LogData>) {
        // contentToString renders the array as "[x, y]", using each entry's toString.
        logMsg(severity, "logData() $severity source: $source data: ${data.contentToString()}")
    }

    override fun logMessage(severity: MessageSeverity, source: String, message: String) {
        logMsg(severity, "logMessage() $severity source: $source message: $message")
    }

    private fun logMsg(severity: MessageSeverity, msg: String) {
        when (severity) {
            MessageSeverity.VERBOSE -> Log.v(TAG, msg)
            MessageSeverity.DEBUG -> Log.d(TAG, msg)
            MessageSeverity.INFO -> Log.i(TAG, msg)
            MessageSeverity.WARNING -> Log.w(TAG, msg)
            MessageSeverity.ERROR -> Log.e(TAG, msg)
        }
    }

    companion object {
        private val TAG = AppLoggerAccessImpl::class.simpleName
    }

}
