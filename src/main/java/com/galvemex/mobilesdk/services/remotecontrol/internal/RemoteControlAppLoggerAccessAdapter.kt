/*
 * Bridges the remote control library's logging interface to the SDK's privacy-aware logger. Each
 * call converts the severity, prefixes the source with the component name, and rewraps every
 * message part in the SDK type of the same privacy kind. Private, public and serial-number parts
 * therefore keep their category.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.toMessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Private
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber

/**
 * Implementation of [PrivacyAppLoggerAccess] that forwards remote control log messages to [PrivacyLoggerImpl].
 */
internal class RemoteControlAppLoggerAccessAdapter : PrivacyAppLoggerAccess {
    override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
        PrivacyLoggerImpl.logMessage(
            severity = severity.toMessageSeverity(),
            source = "$REMOTE_CONTROL_COMPONENT:$source",
            *message.map {
                // The parts are mapped into a list, turned into an array and spread back into the
                // vararg, which keeps their order. An empty message array forwards no parts.
                when (it) {
                    is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(it.message)
                    is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(it.message)
                    is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(
                        it.message
                    )
                }
            }.toTypedArray()
        )
    }

    companion object {

        /** Component name used in log messages. */
        private const val REMOTE_CONTROL_COMPONENT = "RC"
    }
}
