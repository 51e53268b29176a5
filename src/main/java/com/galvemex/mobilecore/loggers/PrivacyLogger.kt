/*
 * Receives a message already split into LogMessage parts, together with a source name. Each
 * severity helper forwards to logMessage with its fixed severity, so implementers supply only
 * logMessage.
 */
package com.galvemex.mobilecore.loggers

interface PrivacyLogger {

    /**
     * LoggerImpl passes the parts in reading order.
     */
    fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)

    fun verbose(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.VERBOSE, source, *message)

    fun debug(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.DEBUG, source, *message)

    fun info(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.INFO, source, *message)

    fun warning(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.WARNING, source, *message)

    fun error(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.ERROR, source, *message)
}
