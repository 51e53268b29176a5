package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/**
 * Interface invoked from within the PrivacyController.
 *
 * The log interface is used to pass logging information from the PrivacyController to the
 * application. Messages can have different severities, from verbose to error. All messages of
 * severity higher than verbose are passed on to the application.
 */
interface PrivacyAppLoggerAccess {
    /**
     * Logs a message to the application.
     *
     * @param severity The severity of the message.
     * @param source The source of the message.
     * @param messages The parts of the message, each tagged with its privacy class.
     */
    fun logMessage(severity: MessageSeverity, source: String, vararg messages: LogMessage)
}
