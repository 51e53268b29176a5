package com.galvemex.health.logger.debugging

import com.galvemex.health.logger.MessageSeverity

/**
 * Interface with methods for logging debug messages.
 */
interface DebugLogger {
    /**
     * Log a message with a certain severity, naming its [source] and consisting of the given
     * [message] parts.
     */
    fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: DebugMessage
    )
}

/** Log a verbose message. */
fun DebugLogger.verbose(source: String, vararg message: DebugMessage) {
    // The spread operator passes each part on as its own vararg element, so a call with no parts
    // forwards an empty list. The other severity helpers follow the same rule.
    logMessage(MessageSeverity.VERBOSE, source, *message)
}

/** Log a debug message. */
fun DebugLogger.debug(source: String, vararg message: DebugMessage) {
    logMessage(MessageSeverity.DEBUG, source, *message)
}

/** Log an informative message. */
fun DebugLogger.info(source: String, vararg message: DebugMessage) {
    logMessage(MessageSeverity.INFO, source, *message)
}

/** Log a warning. */
fun DebugLogger.warning(source: String, vararg message: DebugMessage) {
    logMessage(MessageSeverity.WARNING, source, *message)
}

/** Log an error. */
fun DebugLogger.error(source: String, vararg message: DebugMessage) {
    logMessage(MessageSeverity.ERROR, source, *message)
}
