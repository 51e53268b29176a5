/*
 * Defines a logging sink whose severity helpers all forward to one abstract logMessage. An
 * implementation supplies only that method and receives the severity, a source label and any
 * number of typed messages.
 */
package com.galvemex.backend.common.logging

import com.galvemex.backend.common.MessageSeverity

interface LoggingFacility {

    fun error(source: kotlin.String, vararg message: LogMessage) {
        logMessage(MessageSeverity.ERROR, source, *message)
    }

    fun info(source: kotlin.String, vararg message: LogMessage) {
        logMessage(MessageSeverity.INFO, source, *message)
    }

    fun verbose(source: kotlin.String, vararg message: LogMessage) {
        logMessage(MessageSeverity.VERBOSE, source, *message)
    }

    fun warning(source: kotlin.String, vararg message: LogMessage) {
        logMessage(MessageSeverity.WARNING, source, *message)
    }

    fun debug(source: kotlin.String, vararg message: LogMessage) {
        logMessage(MessageSeverity.DEBUG, source, *message)
    }

    /**
     * Implementations receive the messages in the order the caller gave them, and the vararg may
     * be empty.
     */
    fun logMessage(severity: MessageSeverity, source: kotlin.String, vararg message: LogMessage)
}
