package com.galvemex.mobilecore.device.descriptor

/**
 * Provides a way to create individual logging strings from an object.
 */
public interface LogMessage {
    /**
     * Creates a log message string for this object.
     */
    public fun toLogMessage(): String
}
