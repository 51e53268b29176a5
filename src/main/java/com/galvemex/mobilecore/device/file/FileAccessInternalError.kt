package com.galvemex.mobilecore.device.file

/**
 * Base of the errors found while working with the device's file system; they reach callers
 * wrapped in a [FileAccessError].
 */
abstract class FileAccessInternalError(throwable: Throwable? = null) : Exception(throwable)

/**
 * The CRC8 of a file allocation table entry does not match its bytes.
 */
class FileAccessFatCrc8Error : FileAccessInternalError() {
    override val message: String = "File allocation table entry has an invalid CRC8"
}

/**
 * The partitions described by the device overlap.
 */
class FileAccessPartitionOverlapError : FileAccessInternalError() {
    override val message: String = "File system partitions overlap"
}
