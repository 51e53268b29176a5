package com.galvemex.logandevicesupport.requiredInterface

/**
 * PrivacyLogger provides log interface defining different severities and
 * take care about security requirements by marking string maybe containing private data
 * as well as serial numbers
 */
interface PrivacyLogger {
    /**
     * This function is responsible for logging with debug severity
     */
    fun debug(source: String, vararg message: LogMessage) {
        // The spread passes each LogMessage as its own element, keeping its Public, Private or
        // SerialNumber marking.
        logMessage(MessageSeverity.DEBUG, source, *message)
    }

    /**
     * This function is responsible for logging with error severity
     */
    fun error(source: String, vararg message: LogMessage) {
        // These defaults only choose the severity, so implementers need override only logMessage.
        logMessage(MessageSeverity.ERROR, source, *message)
    }

    /**
     * This function is responsible for logging with information severity
     */
    fun info(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.INFO, source, *message)
    }

    /**
     * This function is responsible for logging with verbose severity
     */
    fun verbose(
        source: String, vararg message: LogMessage
    ) {
        // Calling with no messages still forwards an empty array to logMessage.
        logMessage(MessageSeverity.VERBOSE, source, *message)
    }

    /**
     * This function is responsible for logging with warning severity
     */
    fun warning(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.WARNING, source, *message)
    }

    /**
     * This function is responsible for logging
     * @param severity is the severity of the string contained in the given array
     * @param source is an identifier of the source creating the string
     * @param message is the string to be logged
     */
    fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)
}
