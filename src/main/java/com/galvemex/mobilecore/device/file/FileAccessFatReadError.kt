package com.galvemex.mobilecore.device.file

/**
 * Error raised when any error happens while reading FAT entry
 */
public class FileAccessFatReadError(throwable: Throwable? = null) : FileAccessInternalError(throwable) {
    /**
     * The optional throwable goes to the base class, and the message stays fixed.
     */
    override val message: String = "Reading the FAT entry failed"
}
