/*
 * Bridges the core library's logger interface onto the SDK's static PrivacyLoggerImpl. Each call
 * first converts the severity with toMessageSeverity. It then rebuilds every message part as the
 * SDK type with the same privacy category. The call is forwarded only after both steps.
 */
package com.galvemex.mobilesdk.services.nativemobilecore

import com.galvemex.mobilecore.loggers.LogMessage
import com.galvemex.mobilecore.loggers.MessageSeverity
import com.galvemex.mobilecore.loggers.PrivacyLogger
import com.galvemex.mobilecore.loggers.Private
import com.galvemex.mobilecore.loggers.Public
import com.galvemex.mobilecore.loggers.SerialNumber
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl

/**
 * Forwards log messages of the native mobile core to the SDK's privacy logger,
 * prefixing the source with the native mobile core component tag.
 */
public class NativeMobileCoreDebugLoggerAdapter : PrivacyLogger {

    /**
     * The forwarded source is the tag, a colon and the core source, so a core source "Ble" is
     * logged as "NMC:Ble".
     */
    override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
        PrivacyLoggerImpl.logMessage(
            severity.toMessageSeverity(),
            "$NATIVE_MOBILE_CORE_COMPONENT:$source",
            *message.toLogMessage()
        )
    }

    /**
     * Parts that are not Public, Private or SerialNumber are silently dropped by mapNotNull. A
     * call made only of such parts is still logged, but with no message parts.
     */
    private fun Array<out LogMessage>.toLogMessage(): Array<com.galvemex.mobilesdk.common.internal.logging.LogMessage> {
        return this.mapNotNull {
            when (it) {
                is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(it.message)
                is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(it.message)
                is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(it.message)
                else -> null
            }
        }.toTypedArray()
    }

    companion object {
        private const val NATIVE_MOBILE_CORE_COMPONENT = "NMC"
    }
}
