/*
 * Bridges the firmware update component's PrivacyLogger interface to the SDK's PrivacyLoggerImpl.
 * Each call rewraps every message part into the SDK type with the same privacy class (Private,
 * Public or SerialNumber) and translates the severity one to one. It then forwards both, with the
 * source prefixed by FIRMWARE_UPDATE_COMPONENT. The adapter keeps no state between calls.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.log.LogMessage
import com.galvemex.firmwareupdate.log.MessageSeverity
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Private
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl

class FirmwareUpdateLogServiceAdapter : PrivacyLogger {

    companion object {
        /**
         * Prefix of the log sources, which take the form "FU:<source>".
         */
        private const val FIRMWARE_UPDATE_COMPONENT = "FU"
    }

    override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
        // Parts keep their order and their privacy class, so a Private part is never turned into a
        // Public one; the when has no else branch, so each LogMessage subtype needs its own branch
        // here.
        val sdkLogMessages = message.map {
            when (it) {
                is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(it.message)
                is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(it.message)
                is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(it.message)
            }
        }
        val sdkSeverity = when (severity) {
            MessageSeverity.DEBUG -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.DEBUG
            MessageSeverity.ERROR -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.ERROR
            MessageSeverity.INFO -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.INFO
            MessageSeverity.VERBOSE -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.VERBOSE
            MessageSeverity.WARNING -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.WARNING
        }
        // For example, source "Scanner" is logged as "FU:Scanner"; the converted list is spread
        // back into the vararg parameter.
        PrivacyLoggerImpl.logMessage(sdkSeverity, "$FIRMWARE_UPDATE_COMPONENT:$source", *sdkLogMessages.toTypedArray())
    }

}
