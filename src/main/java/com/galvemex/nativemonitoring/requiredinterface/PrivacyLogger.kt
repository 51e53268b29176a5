package com.galvemex.nativemonitoring.requiredinterface

public interface PrivacyLogger {

    /**
     * Each level helper only forwards to logMessage with a fixed severity, so implementers need
     * only logMessage. The spread keeps the parts separate, and an empty call passes an empty
     * array.
     */
    public fun verbose(source: String, vararg message: LogMessage) {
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

    /**
     * Log Message, with Severity. Implementation should create a resulting String depending on the message type
     * @param severity  Indicates relevance of message
     * @param source  the current class where [logMessage] was called
     * @param message list of [LogMessage]
     * @see [Public], [Private], [SerialNumber]
     */
    public fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)

}
