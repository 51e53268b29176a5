package com.galvemex.mobilecore.device.file

/**
 * The requested range lies beyond the end of the file.
 */
internal class FileAccessOutOfRangeError(start: UInt, length: UInt, fileLength: UInt) :
    FileAccessInternalError() {

    /**
     * Example: start 10 and length 8 on a 16-byte file give 18 > 16.
     */
    override val message: String =
        "Range beyond end of file: start($start) + length($length) > file length($fileLength)"
}
