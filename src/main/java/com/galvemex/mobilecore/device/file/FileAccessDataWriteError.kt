package com.galvemex.mobilecore.device.file

/**
 * Error raised when any error happens while writing to the device
 */
public class FileAccessDataWriteError(throwable: Throwable? = null) : FileAccessInternalError(throwable) {
    /**
     * The optional throwable goes to the base class, and the message stays fixed.
     */
    override val message: String = "Writing the file data failed"
}
