package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

/**
 * Messages are built from parts of differing privacy. The severity helpers only forward to
 * logMessage with their level.
 */
interface PrivacyLogger {

    /**
     * Log a message with the ERROR severity.
     *
     * @param source the origin of the log message
     * @param message the log message including matches for private LogMessages
     */
    fun error(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.ERROR, source, *message)

    /**
     * Log a message with the WARNING severity.
     *
     * @param source the origin of the log message
     * @param message the log message including matches for private LogMessages
     */
    fun warning(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.WARNING, source, *message)

    /**
     * Log a message with the INFO severity.
     *
     * @param source the origin of the log message
     * @param message the log message including matches for private LogMessages
     */
    fun info(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.INFO, source, *message)

    /**
     * Log a message with the DEBUG severity.
     *
     * @param source the origin of the log message
     * @param message the log message including matches for private LogMessages
     */
    fun debug(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.DEBUG, source, *message)

    /**
     * Log a message with the VERBOSE severity.
     *
     * @param source the origin of the log message
     * @param message the log message including matches for private LogMessages
     */
    fun verbose(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.VERBOSE, source, *message)

    /**
     * Implementations choose, per part, whether its plain or redacted text is written, keeping the
     * parts in the order given.
     */
    fun logMessage(severity: MessageSeverity, source: String, vararg messages: LogMessage)
}
