/*
 * Reads and writes files in a device's non-volatile memory (NVM) by looking up each file's address
 * and length in a file allocation table and then calling the memory access layer. On disk, each
 * file is zero-padded to a multiple of four bytes and followed by a four-byte little-endian CRC32.
 * Whole-file reads check that CRC, and every write recomputes it over the full file contents. Each
 * public operation checks the connection first, wraps its work in telemetry timing and logging,
 * and turns any failure into a Result whose error is either a bad-request error or a read/write
 * error.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.memory.MemoryAccess
import com.galvemex.mobilecore.device.memory.MemoryAccessError
import com.galvemex.mobilecore.device.memory.MemoryBlock
import com.galvemex.mobilecore.device.memory.MemoryReadRequest
import com.galvemex.mobilecore.device.memory.MemoryType
import com.galvemex.mobilecore.utils.Telemetry
import com.galvemex.mobilecore.utils.crc32
import com.galvemex.mobilecore.utils.roundUpNextDivisibleByFour
import com.galvemex.mobilecore.utils.toLittleEndianByteArray
import com.galvemex.mobilecore.utils.toLittleEndianUInt

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.collections.toUByteArray
import kotlin.collections.plus
import kotlin.collections.slice
import kotlin.collections.sliceArray
import kotlin.collections.takeLast

import kotlinx.coroutines.flow.StateFlow

/**
 * The entry point for internal file operation
 */
class InternalFileAccess @AssistedInject constructor(
    @Assisted private val serialNumber: SerialNumber,
    @Assisted private val memoryAccess: MemoryAccess,
    @Assisted override val fileSystemInformation: StateFlow<Map<String, FileInformation>>,
    @Assisted private val partitionInformation: StateFlow<Map<String, PartitionInformation>>,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val telemetry: Telemetry,
    fileAllocationTableFactory: FileAllocationTableFactory,
    fileLoggerFactory: FileLoggerFactory,
) : FileAccess {

    /**
     * Created for this device's serial number and shared with the allocation table so that both
     * log to the same place.
     */
    private val logger: FileLogger = fileLoggerFactory.create(serialNumber)

    companion object {
        // The trailing checksum always takes four bytes; reads use this to find the CRC at the end
        // of the block.
        const val CRC32_LENGTH = 4

        // These two values are passed unchanged to crc32, so reads and writes compute the checksum
        // the same way.
        const val CRC32_SEED = 0
        const val CRC32_FINAL_XOR = false
    }

    private val fileAllocationTable: FileAllocationTable = fileAllocationTableFactory.create(
        partitionInformation = partitionInformation,
        memoryAccess = memoryAccess,
        logger = logger,
    )

    /**
     * Reads the padded file plus its CRC in one request. For a 10-byte file it reads 16 bytes: the
     * file is at 0..9, padding at 10..11 and the CRC at 12..15.
     */
    override suspend fun read(
        fileId: UInt,
    ): Result<UByteArray> {
        val trackingId = telemetry.start()
        val result = try {
            logger.logReadFile(fileId)

            connectionState.sanityCheck().getOrThrow()

            val fatEntry = fileAllocationTable.getFatEntry(fileId).getOrThrow()
            val readByteCount = calculateFileLengthWithCrc(fatEntry)

            val rangedReadResult = readFileFromNvm(fatEntry.address, readByteCount)
            val fileBytesWithCrcBytes = rangedReadResult.getOrThrow()

            val (fileBytes, crc) = extractCrc(fileBytesWithCrcBytes.data, fatEntry.length)

            // Throws on a mismatch; mapReadError does not match this error type, so it ends up
            // wrapped as a ReadFileAccessError.
            sanityCrcCheck(fileBytes, crc)

            val duration = telemetry.end(trackingId)
            logger.logFileReadSuccess(fileId, fatEntry.address, readByteCount, crc32 = crc, duration = duration)

            Result.success(fileBytes)
        } catch (error: Throwable) {
            logger.logReadFileFailure(fileId, error)
            Result.failure(mapReadError(error))
        }
        // Runs on both success and failure because the catch returns a value instead of
        // rethrowing.
        telemetry.stopTracking(trackingId)
        return result
    }

    /**
     * Reads only the requested range and skips the CRC check, unless the range covers the whole
     * file.
     */
    override suspend fun readPartial(
        fileId: UInt,
        start: UInt,
        length: UInt,
    ): Result<UByteArray> {
        val trackingId = telemetry.start()
        val result = try {
            logger.logReadPartialFile(fileId, start, length)

            connectionState.sanityCheck().getOrThrow()

            val fatEntry = fileAllocationTable.getFatEntry(fileId).getOrThrow()

            // A request for offset 0 and the full length is handed to read, so the CRC is still
            // verified.
            val isReadingWholeFile = isReadingWholeFile(fatEntry, start, length)
            if (isReadingWholeFile) {
                logger.logReadPartialButFullFile()
                // the full read does its own logging and error mapping
                read(fileId)
            } else {
                // Example: start 8 and length 4 on a 10-byte file gives 12 > 10, which throws and
                // is mapped to a bad request.
                sanityOutsideFileCheck(start, length, fatEntry.length)

                val rangedReadResult = readFileFromNvm(fatEntry.address, length, start)
                val fileBytes = rangedReadResult.getOrThrow().data

                logger.logFileReadSuccess(fileId, fatEntry.address, length, start, duration = telemetry.end(trackingId))
                Result.success(fileBytes)
            }
        } catch (error: Throwable) {
            logger.logReadFileFailure(fileId, error)
            Result.failure(mapReadError(error))
        }
        telemetry.stopTracking(trackingId)
        return result
    }

    /**
     * Replaces the whole file; the new data may have a different length.
     */
    override suspend fun write(
        fileId: UInt,
        data: UByteArray,
    ): Result<Unit> {
        val trackingId = telemetry.start()
        val result = try {
            logger.logWriteFile(fileId)

            connectionState.sanityCheck().getOrThrow()

            val fatEntry = fileAllocationTable.getFatEntry(fileId).getOrThrow()

            val newFileLength = data.size.toUInt()
            val hasLengthChanged = newFileLength != fatEntry.length

            // The allocation entry is updated before any bytes are written, so a length that would
            // overlap the partition fails without touching the file data. The write below still
            // uses the address from the entry read before the update.
            if (hasLengthChanged) {
                updateFatEntryWithNewLength(fileId, fatEntry, newFileLength).getOrThrow()
            }

            writeFileToNvm(data, fatEntry.address).getOrThrow()

            logger.logFileWriteSuccess(fileId, fatEntry.address, newFileLength, calculateCrc(data), duration = telemetry.end(trackingId))
            Result.success(Unit)
        } catch (error: Throwable) {
            logger.logWriteFileFailure(fileId, error)
            Result.failure(mapWriteError(error))
        }
        telemetry.stopTracking(trackingId)
        return result
    }

    /**
     * fullFileData must hold the entire file with the changed range already applied. Only the
     * range is written, but the CRC is computed over all of fullFileData.
     */
    override suspend fun writePartial(
        fileId: UInt,
        fullFileData: UByteArray,
        start: UInt,
        length: UInt,
    ): Result<Unit> {
        val trackingId = telemetry.start()
        val result = try {
            logger.logWritePartialFile(fileId, start, length)

            connectionState.sanityCheck().getOrThrow()

            val fatEntry = fileAllocationTable.getFatEntry(fileId).getOrThrow()

            // Partial writes cannot resize a file; a size mismatch ends up as a
            // WriteFileAccessError, not a bad request.
            sanityLengthChangeCheck(fullFileData.size.toUInt(), fatEntry.length)
            sanityOutsideFileCheck(start, length, fatEntry.length)

            writeFileToNvm(fullFileData, fatEntry.address, start, length).getOrThrow()

            logger.logFileWriteSuccess(fileId, fatEntry.address, length, calculateCrc(fullFileData), start, telemetry.end(trackingId))
            Result.success(Unit)
        } catch (error: Throwable) {
            logger.logWriteFileFailure(fileId, error)
            Result.failure(mapWriteError(error))
        }
        telemetry.stopTracking(trackingId)
        return result
    }

    /**
     * Clears the allocation table's cache so that the next operation reads the table again.
     */
    suspend fun resetState() {
        fileAllocationTable.clearCache()
    }

    /**
     * Range and unknown-file errors become bad requests, memory errors are wrapped as data-read
     * errors, and every other error becomes a generic read error.
     */
    private fun mapReadError(error: Throwable): Throwable {
        return when (error) {
            is FileAccessAllocationError.FileAccessFileIdOutOfRangeError -> BadRequestFileAccessError(error)
            is FileAccessAllocationError.FileAccessFileDoesNotExistError -> BadRequestFileAccessError(error)
            is FileAccessOutOfRangeError -> BadRequestFileAccessError(error)
            is MemoryAccessError -> ReadFileAccessError(FileAccessDataReadError(error))
            else -> ReadFileAccessError(error)
        }
    }

    private fun mapWriteError(error: Throwable): FileAccessError {
        return when (error) {
            is FileAccessAllocationError.FileAccessFileIdOutOfRangeError -> BadRequestFileAccessError(error)
            is FileAccessAllocationError.FileAccessFileDoesNotExistError -> BadRequestFileAccessError(error)
            is FileAccessOutOfRangeError -> BadRequestFileAccessError(error)
            is MemoryAccessError -> WriteFileAccessError(FileAccessDataWriteError(error))
            else -> WriteFileAccessError(error)
        }
    }

    private suspend fun readFileFromNvm(fileAddress: UInt, length: UInt, offset: UInt = 0u): Result<MemoryBlock> {
        return this.memoryAccess.read(MemoryType.NVM, MemoryReadRequest(fileAddress + offset, length))
    }

    /**
     * Builds the memory blocks for a full or ranged write. Example: for a 10-byte file there are 2
     * alignment bytes and the CRC goes at offset 12.
     */
    private suspend fun writeFileToNvm(fullFileBytes: UByteArray, fileAddress: UInt, start: UInt = 0u, length: UInt = fullFileBytes.size.toUInt()): Result<Unit> {
        val crcBytes = calculateCrc(fullFileBytes).toLittleEndianByteArray()
        val fullFileSize = fullFileBytes.size.toUInt()
        val alignmentByteCount = fullFileSize.roundUpNextDivisibleByFour() - fullFileSize
        val alignmentBuffer = UByteArray(alignmentByteCount.toInt())

        // When the length equals the file size, start is assumed to be 0, so no slice is taken.
        val fileBytes = if (fullFileSize == length) {
            // if we are writing the full file anyway we don't have to do any bytewise slicing
            fullFileBytes
        } else {
            fullFileBytes.sliceArray(start.toInt() until (start + length).toInt())
        }

        // If the range ends at the file end, a single block covers the range, the zero padding and
        // the CRC. A full 10-byte write is one 16-byte block. Writing start 2, length 3 gives a
        // 3-byte block at address+2 and a CRC block at address+12.
        val finalBlocks = when {
            // Append crc to fileBytes in case we are writing a ranged write flush up to the file end
            this.shouldCrcBeAppended(fullFileSize, start, length) -> listOf(MemoryBlock(fileAddress + start, fileBytes + alignmentBuffer + crcBytes))
            // Write crc to separate memory block
            else -> listOf(
                MemoryBlock(start + fileAddress, fileBytes),
                MemoryBlock(fileAddress + fullFileSize + alignmentByteCount, crcBytes),
            )
        }

        return this.memoryAccess.write(MemoryType.NVM, finalBlocks)
    }

    /**
     * Fails with the table's overlap error before the entry is changed when the new length would
     * not fit.
     */
    private suspend fun updateFatEntryWithNewLength(fileId: UInt, fatEntry: FatEntry, newFileLength: UInt): Result<FatEntry> {
        this.fileAllocationTable.sanityFileOverlapPartitionCheck(address = fatEntry.address, length = newFileLength).getOrThrow()
        return this.fileAllocationTable.updateFatEntry(fileId, newFileLength)
    }

    @Throws(FileAccessDataCrcMismatchError::class)
    private fun sanityCrcCheck(fileContent: UByteArray, expectedCrc: UInt) {
        val calculatedCrc = this.calculateCrc(fileContent)

        if (calculatedCrc != expectedCrc) {
            throw FileAccessDataCrcMismatchError(calculatedCrc, expectedCrc)
        }
    }

    @Throws(FileAccessOutOfRangeError::class)
    private fun sanityOutsideFileCheck(start: UInt, length: UInt, fileLength: UInt) {
        if (start + length > fileLength) {
            throw FileAccessOutOfRangeError(start, length, fileLength)
        }
    }

    @Throws(FileAccessChangeFileSizeNotAllowedError::class)
    private fun sanityLengthChangeCheck(receivedFileLength: UInt, currentFileLength: UInt) {
        if (receivedFileLength != currentFileLength) {
            throw FileAccessChangeFileSizeNotAllowedError()
        }
    }

    /**
     * Only an exact full-range request counts as a whole-file read; a range from offset 0 that is
     * shorter than the file is still a partial read.
     */
    private fun isReadingWholeFile(fatEntry: FatEntry, offset: UInt, length: UInt): Boolean {
        return offset == 0.toUInt() && length == fatEntry.length
    }

    private fun shouldCrcBeAppended(fileLength: UInt, offset: UInt, length: UInt): Boolean {
        return offset + length == fileLength
    }

    /**
     * Example: a length of 10 rounds up to 12, and adding 4 for the CRC gives 16.
     */
    private fun calculateFileLengthWithCrc(entry: FatEntry): UInt {
        return entry.length.roundUpNextDivisibleByFour() + CRC32_LENGTH.toUInt()
    }

    private fun calculateCrc(bytes: UByteArray): UInt {
        return bytes.crc32(CRC32_SEED.toUInt(), CRC32_FINAL_XOR)
    }

    /**
     * Takes the first fileLength bytes as the contents and the last four bytes as the CRC. The
     * padding between them is ignored, and the bytes must hold at least four bytes for the CRC.
     */
    private fun extractCrc(bytes: UByteArray, fileLength: UInt): Pair<UByteArray, UInt> {
        val fileData: UByteArray = bytes.slice(0 until fileLength.toInt()).toUByteArray()
        val crcBytesData: UByteArray = bytes.takeLast(CRC32_LENGTH).toUByteArray()

        return Pair(fileData, crcBytesData.toLittleEndianUInt()!!)
    }
}
