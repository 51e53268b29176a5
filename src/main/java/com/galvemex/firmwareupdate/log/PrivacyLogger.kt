/*
 * Logging contract where an implementation supplies only logMessage. The five default helpers fix
 * the severity and forward the source and fragments unchanged. Fragments arrive as typed
 * LogMessage values, so an implementation can treat each kind differently.
 */
package com.galvemex.firmwareupdate.log

public interface PrivacyLogger {

    public fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)

    public fun verbose(source: String, vararg message: LogMessage) {
        // The spread operator passes the fragments on as separate vararg entries, not as one
        // nested array.
        logMessage(MessageSeverity.VERBOSE, source, *message)
    }

    public fun debug(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.DEBUG, source, *message)
    }

    public fun info(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.INFO, source, *message)
    }

    public fun warning(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.WARNING, source, *message)
    }

    public fun error(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.ERROR, source, *message)
    }
}
