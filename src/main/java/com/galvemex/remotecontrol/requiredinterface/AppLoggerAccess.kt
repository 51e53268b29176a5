package com.galvemex.remotecontrol.requiredinterface

/**
 * Interface for accessing the application logger.
 */
interface AppLoggerAccess
{
    /**
     * Logs the given message.
     * @param severity the severity of the message.
     * @param source the source of the message.
     * @param message the message itself.
     */
    fun logMessage(severity: MessageSeverity, source: String, message: String)

    /**
     * Logs the given data.
     * @param severity the severity of the message.
     * @param source the source of the message.
     * @param data the data itself.
     */
    fun logData(severity: MessageSeverity, source: String, data: Array<LogData>)
}
