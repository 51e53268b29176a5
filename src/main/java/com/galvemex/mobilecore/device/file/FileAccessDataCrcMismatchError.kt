package com.galvemex.mobilecore.device.file

/**
 * Error raised when the CRC32 calculated for the file data doesn't match the expected CRC32
 * @param actualCrc Calculated CRC32
 * @param expectedCrc Expected CRC32
 */
public class FileAccessDataCrcMismatchError(actualCrc: UInt, expectedCrc: UInt) : FileAccessInternalError() {
    /**
     * UInt templates print unsigned decimal, so both CRC values appear in decimal, not hex.
     */
    override val message: String = "CRC32 mismatch Actual CRC($actualCrc) is different than the expected " +
        "CRC32($expectedCrc)"
}
