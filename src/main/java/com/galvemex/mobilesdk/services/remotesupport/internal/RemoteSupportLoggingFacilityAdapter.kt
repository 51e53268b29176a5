/*
 * Bridges the remote support library's PrivacyLogger onto the SDK's PrivacyLoggerImpl, so library
 * log calls land in the SDK log. Each call's severity and message parts are converted one to one
 * into the SDK types and forwarded. The source is rewritten by formatSource before forwarding.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.remotesupport.common.logging.LogMessage
import com.galvemex.remotesupport.common.logging.MessageSeverity
import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.common.logging.Private
import com.galvemex.remotesupport.common.logging.Public
import com.galvemex.remotesupport.common.logging.SerialNumber
import com.galvemex.mobilesdk.common.internal.logging.LogMessage as SdkLogMessage
import com.galvemex.mobilesdk.common.internal.logging.Private as SdkPrivate
import com.galvemex.mobilesdk.common.internal.logging.Public as SdkPublic
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber as SdkSerialNumber
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity as SdkMessageSeverity

internal class RemoteSupportLoggingFacilityAdapter(
    private val tag: String
) : PrivacyLogger {
    companion object {
        private const val REMOTE_SUPPORT_COMPONENT = "RS"
    }

    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: LogMessage
    ) {
        // The vararg is converted into a new SDK array and spread again, because the two
        // LogMessage hierarchies are unrelated types.
        PrivacyLoggerImpl.logMessage(severity.convert(), source.formatSource(tag), *message.convert())
    }

    private fun MessageSeverity.convert() = when (this) {
        MessageSeverity.VERBOSE -> SdkMessageSeverity.VERBOSE
        MessageSeverity.DEBUG -> SdkMessageSeverity.DEBUG
        MessageSeverity.INFO -> SdkMessageSeverity.INFO
        MessageSeverity.WARNING -> SdkMessageSeverity.WARNING
        MessageSeverity.ERROR -> SdkMessageSeverity.ERROR
    }

    /**
     * The when has no else branch, so it compiles only while Private, Public and SerialNumber
     * cover every LogMessage subtype; the same holds for the severity mapping above.
     */
    private fun Array<out LogMessage>.convert(): Array<SdkLogMessage> = map {
        when (it) {
            is Private -> SdkPrivate(it.message)
            is Public -> SdkPublic(it.message)
            is SerialNumber -> SdkSerialNumber(it.message)
        }
    }.toTypedArray()

    // Prefixes a non-empty source with the remote support component, otherwise falls back to the tag
    private fun String.formatSource(tag: String): String = if (isNotEmpty()) {
        // Example: source "Pairing" becomes "RS:Pairing", while an empty source with tag
        // "RSManager" becomes "RSManager".
        REMOTE_SUPPORT_COMPONENT + ':' + this
    } else {
        tag
    }
}
