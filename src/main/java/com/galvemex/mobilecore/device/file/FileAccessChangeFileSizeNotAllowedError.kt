package com.galvemex.mobilecore.device.file

/**
 * Error raised when a partial write would change the length of the file
 */
public class FileAccessChangeFileSizeNotAllowedError : FileAccessInternalError() {
    /**
     * There are no parameters, so the message cannot name the file or its lengths.
     */
    override val message: String = "Changing file length is not allowed when writing a partial file"
}
