/*
 * Declares one abstract logMessage. The five level methods are defaults that fix the severity and
 * pass the messages on, so an implementer needs only logMessage.
 */
package com.galvemex.remotesupport.common.logging

interface PrivacyLogger {
    fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)

    /**
     * The spread operator passes the caller's messages on as separate vararg entries.
     */
    fun debug(source: String, vararg message: LogMessage) = logMessage(MessageSeverity.DEBUG, source, *message)

    fun verbose(source: String, vararg message: LogMessage) = logMessage(MessageSeverity.VERBOSE, source, *message)

    fun info(source: String, vararg message: LogMessage) = logMessage(MessageSeverity.INFO, source, *message)

    fun warning(source: String, vararg message: LogMessage) = logMessage(MessageSeverity.WARNING, source, *message)

    fun error(source: String, vararg message: LogMessage) = logMessage(MessageSeverity.ERROR, source, *message)
}
