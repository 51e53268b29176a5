/*
 * Logging contract whose severity shortcuts, verbose through error, each forward to logMessage
 * with the matching MessageSeverity, so implementers supply only logMessage, logData and the two
 * properties.
 */
package com.galvemex.mobilesdk.requiredinterface

/**
 * A central interface to be used across mobile SDK for logging.
 */
interface Logger {
    val privacy: LogMessagePrivacy

    val enabledSeverities: Set<MessageSeverity>

    fun logMessage(severity: MessageSeverity, source: String, message: String)

    fun logData(severity: MessageSeverity, source: String, data: Array<LogData>)

    /**
     * None of these default shortcuts checks enabledSeverities, so any filtering is left to
     * logMessage.
     */
    fun verbose(source: String, message: String) {
        logMessage(MessageSeverity.VERBOSE, source, message)
    }

    fun debug(source: String, message: String) {
        logMessage(MessageSeverity.DEBUG, source, message)
    }

    fun info(source: String, message: String) {
        logMessage(MessageSeverity.INFO, source, message)
    }

    fun warning(source: String, message: String) {
        logMessage(MessageSeverity.WARNING, source, message)
    }

    fun error(source: String, message: String) {
        logMessage(MessageSeverity.ERROR, source, message)
    }
}
