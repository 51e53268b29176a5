/*
 * Adapts the glue-side privacy logger to the client's logger access. The severity and each log
 * message are converted with deglued, and the messages are passed as a vararg array in their list
 * order.
 */
package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.remotecontrol.LogMessage
import com.galvemex.remotecontrol.MessageSeverity
import com.galvemex.remotecontrol.PrivacyAppLogger
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

class PrivacyAppLoggerImpl(
    private val clientAppLoggerAccess: PrivacyAppLoggerAccess
) : PrivacyAppLogger {

    override fun logMessage(severity: MessageSeverity, source: String, messages: ArrayList<LogMessage>) {
        clientAppLoggerAccess.logMessage(severity.deglued, source, *messages.map { it.deglued }.toTypedArray())
    }
}
