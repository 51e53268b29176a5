package com.galvemex.mobilecore.device.file

/**
 * Error raised when any error happens while writing FAT entry
 */
public class FileAccessFatWriteError(throwable: Throwable? = null) : FileAccessInternalError(throwable) {
    /**
     * The optional throwable goes to the base class, and the message stays fixed.
     */
    override val message: String = "Writing the FAT entry failed"
}
