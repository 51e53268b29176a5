/*
 * Forwards log messages from the device support library to the SDK's privacy logger. Severity maps
 * one to one onto the SDK's own levels, and each message part keeps its privacy class. The source
 * is prefixed so these entries can be told apart from the SDK's own.
 */
package com.galvemex.mobilesdk.common.internal.lds

import com.galvemex.logandevicesupport.requiredInterface.LogMessage
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.Private
import com.galvemex.logandevicesupport.requiredInterface.Public
import com.galvemex.logandevicesupport.requiredInterface.SerialNumber
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private as LogMessagePrivate
import com.galvemex.mobilesdk.common.internal.logging.Public as LogMessagePublic
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber as LogMessageSerialNumber
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity as SdkMessageSeverity

internal class LdsLogger : PrivacyLogger {
    companion object {
        /**
         * This is the prefix placed before the source tag, so a source of "Conn" becomes
         * "LC:Conn".
         */
        private const val LOGAN_COMPONENT = "LC"
    }

    /**
     * Each message part is Public, Private or SerialNumber and is mapped to the SDK's own log message type.
     */
    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: LogMessage
    ) {
        // Message parts are converted in their original order and spread back into a vararg array.
        PrivacyLoggerImpl.logMessage(
            severity = severity.toMessageSeverity(),
            "$LOGAN_COMPONENT:$source",
            *message.map { logMessage ->
                when (logMessage) {
                    is Public -> LogMessagePublic(logMessage.message)
                    is Private -> LogMessagePrivate(logMessage.message)
                    is SerialNumber -> LogMessageSerialNumber(logMessage.message)
                }
            }.toTypedArray()
        )
    }

    /**
     * This is an exhaustive when over the library's five levels, so a new level added there would
     * stop this code from compiling.
     */
    private fun MessageSeverity.toMessageSeverity() = when (this) {
        MessageSeverity.VERBOSE -> SdkMessageSeverity.VERBOSE
        MessageSeverity.DEBUG -> SdkMessageSeverity.DEBUG
        MessageSeverity.INFO -> SdkMessageSeverity.INFO
        MessageSeverity.WARNING -> SdkMessageSeverity.WARNING
        MessageSeverity.ERROR -> SdkMessageSeverity.ERROR
    }
}
