/*
 * Bridges the health component's DebugLogger to the SDK's PrivacyLoggerImpl, converting the
 * severity and each message's privacy class and prefixing the source with a component tag.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.logger.MessageSeverity
import com.galvemex.health.logger.debugging.DebugLogger
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl

internal class HealthDebugLoggerAdapter : DebugLogger {
    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: DebugMessage,
    ) {
        // A source of "Sync" is logged as "HE:Sync"; the converted messages are turned back into
        // an array and spread as varargs.
        PrivacyLoggerImpl.logMessage(
            severity.toSdkMessageSeverity(),
            "$HEALTH_COMPONENT:$source",
            *message.map { it.toSdkLogMessage() }.toTypedArray(),
        )
    }

    companion object {
        private const val HEALTH_COMPONENT = "HE"
    }
}
