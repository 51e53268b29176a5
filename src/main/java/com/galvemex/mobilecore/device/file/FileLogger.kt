/*
 * Formats read and write events for one device and sends them to the Logger at info, warning,
 * error or debug level. Each message starts with a tag built once from the serial number, so lines
 * from several devices can be told apart. Read and write successes both go through one private
 * formatter, and both failure paths go through another, so a change to the message layout is made
 * in one place. FileLoggerFactory creates instances: the serial number comes from the caller and
 * the Logger is injected.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.w

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.time.Duration

class FileLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val log: Logger
) {

    // region Private Properties

    private val TAG =
        "[${serialNumber.toLogMessage()}]FileAccess:"

    // endregion

    // region Public Methods

    fun logReadFile(fileId: UInt) {
        log.i { "$TAG Reading full ${fileId.fileString()}" }
    }

    fun logReadPartialFile(fileId: UInt, start: UInt, length: UInt) {
        log.i { "$TAG Reading partial ${fileId.fileString()} (index $start; $length bytes)" }
    }

    /**
     * Logs at warning level with no file id or range, so this line alone does not say which file
     * was meant.
     */
    fun logReadPartialButFullFile() {
        log.w { "$TAG A partial reading was requested, but the parameters specify the full file" }
    }

    fun logWriteFile(fileId: UInt) {
        log.i { "$TAG Writing full ${fileId.fileString()}" }
    }

    fun logWritePartialFile(fileId: UInt, start: UInt, length: UInt) {
        log.i { "$TAG Writing partial ${fileId.fileString()} (index $start; $length bytes)" }
    }

    fun logFileReadSuccess(
        fileId: UInt,
        address: UInt,
        length: UInt,
        offset: UInt? = null,
        crc32: UInt? = null,
        duration: Duration?
    ) {
        // Reads may pass no CRC, while writes must supply one. Both pass the duration through as
        // transferBandwidth.
        logFileSuccess(
            action = "read",
            fileId = fileId,
            address = address,
            size = length,
            index = offset,
            crc = crc32,
            transferBandwidth = duration
        )
    }

    fun logFileWriteSuccess(
        fileId: UInt,
        address: UInt,
        length: UInt,
        crc32: UInt,
        offset: UInt? = null,
        duration: Duration?
    ) {
        logFileSuccess(
            action = "write",
            fileId = fileId,
            address = address,
            size = length,
            index = offset,
            crc = crc32,
            transferBandwidth = duration
        )
    }

    private fun logFileSuccess(
        action: String,
        fileId: UInt,
        address: UInt,
        size: UInt,
        index: UInt?,
        crc: UInt?,
        transferBandwidth: Duration?
    ) {
        // Example: a write of file 7 at address 4096, 256 bytes, offset 16, CRC 99, taking 2
        // seconds, logs the tag followed by "File(Id=7) write at address 4096 (index 16; 256
        // bytes). CRC32=99 in 2s".
        log.i {
            // Each optional part becomes an empty string when null. A full-file read with no CRC
            // or duration therefore prints only the size inside the parentheses and nothing after
            // them.
            val partial = index?.let { "index $it; " } ?: ""
            val crcText = crc?.let { ". CRC32=$it" } ?: ""
            val bandwidth = transferBandwidth?.let { " in $it" } ?: ""
            "$TAG ${fileId.fileStringCapitalized()} $action at address $address ($partial$size bytes)$crcText$bandwidth"
        }
    }

    fun logReadFileFailure(fileId: UInt, exception: Throwable) {
        logFileFailure("reading", fileId, exception)
    }

    fun logWriteFileFailure(fileId: UInt, exception: Throwable) {
        logFileFailure("writing", fileId, exception)
    }

    private fun logFileFailure(action: String, fileId: UInt, error: Throwable) {
        // The stack trace follows the colon directly, with no space or newline before it.
        log.e { "$TAG Error $action ${fileId.fileString()}:${error.stackTraceToString()}" }
    }

    fun logClearFatCache() {
        log.d { "$TAG Clearing FAT cache" }
    }

    // endregion

    // region Private Methods

    private fun UInt.fileString() = "file(Id=$this)"

    /**
     * Only the first character changes, turning "file" into "File" so a success message starts
     * with a capital.
     */
    private fun UInt.fileStringCapitalized() =
        fileString().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

    // endregion

}
