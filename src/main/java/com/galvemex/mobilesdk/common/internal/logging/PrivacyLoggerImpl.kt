/*
 * Forwards a severity, source and one space-joined line of log parts to the Logger held by this
 * singleton.
 */
package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.Logger
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

internal object PrivacyLoggerImpl : PrivacyLogger {

    /**
     * Must be assigned through setLogger before any logging call, otherwise reading it throws.
     */
    private lateinit var logger: Logger
    private const val MESSAGE_SEPARATOR = " "

    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    override fun logMessage(severity: MessageSeverity, source: String, vararg messages: LogMessage) {
        // Returns before joining or redacting anything when the severity is not enabled.
        if (!logger.enabledSeverities.contains(severity)) return

        logger.logMessage(
            severity,
            source,
            messages.joinToString(
                separator = MESSAGE_SEPARATOR,
                transform = { message ->
                    // Parts more private than the logger allows are replaced by their redacted form.
                    if (logger.privacy < message.privacy) {
                        message.redacted
                    } else {
                        message.message
                    }
                }
            )
        )
    }
}
