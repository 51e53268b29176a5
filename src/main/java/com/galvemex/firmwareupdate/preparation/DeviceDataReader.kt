/*
 * Collects a device's data before a firmware update: identification, fitting and extract files, an
 * optional user adjustment blob, tuning data from production parameter tables in device memory,
 * and usage logging. read runs every step in a fixed order and returns any failure except
 * cancellation as a failed Result. Tuning is read by walking a tree of tables that starts at
 * memory address 0. Each table's first byte gives its size, nested tables are followed
 * recursively, and blocks with known ids are gathered into one map keyed by memory address. When
 * the info database reports usage logging support, logging is suspended while its object is read
 * and set running again afterwards.
 */
package com.galvemex.firmwareupdate.preparation

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetUsageLoggingStateActionDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingState
import com.galvemex.communicationtypes.generated.UsageLoggingStateBox
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.firmwareupdate.errors.DeviceDateReaderError
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import com.galvemex.firmwareupdate.preparation.model.FileSystemInfoExtract
import com.galvemex.firmwareupdate.preparation.parser.InfoDbParser
import com.galvemex.firmwareupdate.preparation.parser.SupportedObjectsMobileConverter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state; every call works only on the device and extract passed in.
 */
class DeviceDataReader {

    /**
     * Steps run one after another against the device, and the first failing step stops all later
     * ones. Usage logging is read before it is set running, because readUsageLogging suspends it
     * first.
     */
    @Suppress("MagicNumber")
    suspend fun read(
        device: FirmwareUpdateDevice,
        extract: FileSystemInfoExtract,
        infoDbParser: InfoDbParser
    ): Result<DeviceData> {
        // Every exception but cancellation from the steps below, including those from getOrThrow,
        // is returned as a failed Result instead of being thrown.
        return try {
            val deviceDescriptor = device.descriptor

            // Decides whether the usage logging steps below run at all; a parse failure ends the
            // whole read.
            val isUsageLoggingSupported = infoDbParser
                .parse(
                    deviceDescriptor,
                    InfoDbParser.InfoType.HI_SUPPORTED_OBJECTS_MOBILE,
                    SupportedObjectsMobileConverter
                )
                .getOrThrow()

            val hybridIdentificationBytes = device
                .readHp(HPReadCommandId.IDENTIFICATION)
                .getOrElse {
                    throw Exception(
                        "HPReadCommandId.IDENTIFICATION failed",
                        it
                    )
                }

            val identificationBlob = hybridIdentificationBytes.toByteArray()

            val fittingBlob = device.readFile(extract.fittingBlobId)
                .getOrThrow()
                .toByteArray()

            // Keyed by file id, so an id listed twice is read twice and its later data is kept.
            val originBlobs = readExtractFiles(device, extract)

            val tuningData = readTuning(device)

            // Read only when the extract names a user adjustment blob; otherwise the field stays
            // null.
            val userAdjustmentBlob = extract.userAdjustmentBlobId?.let { userAdjustmentBlobId ->
                device.readFile(userAdjustmentBlobId)
                    .getOrElse { throw Exception("failed to read userAdjustmentBlobId", it) }
                    .toByteArray()
            }

            val usageLogging = readUsageLogging(device, isUsageLoggingSupported)

            // Must come after readUsageLogging: that call leaves logging suspended, and this one
            // sets it running again once the read has succeeded.
            writeUsageLoggingAction(device, isUsageLoggingSupported)

            val sharedData = DeviceData(
                identification = identificationBlob,
                tuningData = tuningData,
                fittingModelBlob = fittingBlob,
                originBlobs = originBlobs,
                usageLogging = usageLogging,
                userAdjustmentBlob = userAdjustmentBlob
            )
            Result.success(sharedData)
        } catch (ex: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of becoming a failed
            // Result.
            throw ex
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    @Suppress("MagicNumber")
    private suspend fun readExtractFiles(
        device: FirmwareUpdateDevice,
        extract: FileSystemInfoExtract
    ): Map<Int, ByteArray> {
        val originBlobs = mutableMapOf<Int, ByteArray>()
        // Files are read one at a time, and the first failure aborts with the file id in the
        // message.
        extract.fileIds.forEach { fileId ->
            val fileData = device.readFile(fileId)
                .getOrElse { throw Exception("readFile(id) - $fileId", it) }
            originBlobs[fileId] = fileData.toByteArray()
        }
        return originBlobs
    }

    private suspend fun writeUsageLoggingAction(
        device: FirmwareUpdateDevice,
        isLoggingSupported: Boolean
    ) {
        if (!isLoggingSupported) return

        val usageLoggingRunningData = SetUsageLoggingStateActionDeviceObject(
            UsageLoggingStateBox(usageLoggingState = UsageLoggingState.RUNNING)
        )
        device.writeSam(listOf(usageLoggingRunningData))
    }

    private suspend fun readTuning(
        device: FirmwareUpdateDevice,
    ): Map<UInt, UByteArray> {
        val tuningData = mutableMapOf<UInt, UByteArray>()

        // Only the 4-byte root header is read first, because the full table size is encoded in its
        // first byte.
        val firstHeader = readMemory(
            device,
            entryAddress = TUNING_HEADER_START_ADDR,
            length = TUNING_HEADER_LENGTH
        )

        // The header must have a first byte of at least 4, category 6 in byte 1, and id 1
        // (little-endian) in bytes 2-3.
        if (!ProductionParameterTable.isProductionParameterTableHeader(firstHeader)) {
            throw FirmwareUpdateError.Generic("Device is not supported", device.serialNumber, null)
        }

        // For example, a first byte of 6 gives 6 * 4 + 4 = 28 bytes.
        val totalTuningDataSize = firstHeader.calculateSize()
        readProductionParameterTable(
            device,
            address = TUNING_HEADER_START_ADDR,
            size = totalTuningDataSize,
            tuningData = tuningData
        )

        return tuningData
    }

    private suspend fun readProductionParameterTable(
        device: FirmwareUpdateDevice,
        address: UInt,
        size: Int,
        tuningData: MutableMap<UInt, UByteArray>
    ) {
        val table = readMemory(device, address, size)

        val entriesCount = table.getEntriesCount()
        // For a 28-byte table: (28 - 4 - 4 - 4) / 8 = 2 entries. A stored count that differs is
        // treated as corrupt data.
        val expectedEntriesCount = expectedEntryCount(size).toLong()
        if (entriesCount != expectedEntriesCount) {
            throw DeviceDateReaderError.NumberOfEntriesDoesNotMatch(
                "The number of production parameter entries ($entriesCount) is inconsistent. Corrupted data."
            )
        }

        // The first entry starts at byte 8, after the 4-byte header and the 4-byte count.
        var entryStartIndex = HEADER_LENGTH + ENTRY_COUNT_FIELD_SIZE
        for (n in 0 until entriesCount) {
            // Each entry is 8 bytes: the id in bytes 0-1 and the address in bytes 4-7, both
            // little-endian; bytes 2-3 are not read.
            val id = table.getEntryId(entryStartIndex)
            val entryAddress = table.getEntryAddress(entryStartIndex)
            // A nested table is read recursively into the same map, so blocks from every level end
            // up together. Its size comes from its own header, which is not checked with
            // isProductionParameterTableHeader.
            if (id == ProductionParameterTable.PRODUCTION_PARAMETER_ID_PRODUCTION_PARAMETER_TABLE) {
                val tableSize = calculateTableSizeForAddress(device, entryAddress)
                readProductionParameterTable(device, entryAddress, tableSize, tuningData)
            } else if (ProductionParameterId.entries.map { it.value }.contains(id)) {
                // Only entries with a known production parameter id are read
                val tableSize = calculateTableSizeForAddress(device, entryAddress)
                val data = readMemory(device, entryAddress, tableSize)
                // Keyed by memory address; two entries with the same address keep the last block
                // read.
                tuningData[entryAddress] = data.table
            }

            // Advances past every entry, including entries whose id is skipped.
            entryStartIndex += ENTRY_SIZE
        }
    }

    // Header, entry count field and CRC32 are not entries
    private fun expectedEntryCount(tableSize: Int) =
        (tableSize - HEADER_LENGTH - ENTRY_COUNT_FIELD_SIZE - CRC32_SIZE) / ENTRY_SIZE

    /**
     * Reads only the 4-byte header at the address, so each block or nested table costs one extra
     * memory read before its full read.
     */
    private suspend fun calculateTableSizeForAddress(device: FirmwareUpdateDevice, entryAddress: UInt): Int {
        val entryTableHeader = readMemory(
            device = device,
            entryAddress = entryAddress,
            length = HEADER_LENGTH
        )
        return entryTableHeader.calculateSize()
    }

    /**
     * Wraps the bytes the device returned. The getters check indices against the length actually
     * received, so short data raises TableInvalid.
     */
    @Suppress("MagicNumber")
    private data class ProductionParameterTable(val table: UByteArray) {

        /**
         * The entry count is the 32-bit little-endian value in bytes 4-7, just after the header.
         */
        fun getEntriesCount(): Long {
            val indices = indicesRequiredForUInt(from = HEADER_LENGTH)
            checkBounds(indices.last)
            return table.slice(indices).toLittleEndianLong()
        }

        fun getEntryId(entryStartIndex: Int): UShort {
            checkBounds(entryStartIndex + 1)
            // Unsigned little-endian: the bytes 0x15, 0x00 give id 21, which is
            // ACOUSTIC_CALIBRATION.
            return (table[entryStartIndex].toInt() or (table[entryStartIndex + 1].toInt() shl 8)).toUShort()
        }

        fun getEntryAddress(entryStartIndex: Int): UInt {
            val indices = indicesRequiredForUInt(from = entryStartIndex + 4)
            checkBounds(indices.last)
            // Built from four bytes, so the value fits in 32 bits and toUInt keeps it unchanged.
            return table.slice(indices).toLittleEndianLong().toUInt()
        }

        /**
         * Needs at least four elements. For example, [0x10, 0x00, 0x01, 0x00] gives 0x00010010 =
         * 65552.
         */
        private fun List<UByte>.toLittleEndianLong(): Long =
            (this[3].toLong() and 0xFF shl 24) or
                    (this[2].toLong() and 0xFF shl 16) or
                    (this[1].toLong() and 0xFF shl 8) or
                    (this[0].toLong() and 0xFF)

        fun calculateSize(): Int {
            // Byte 0 is read unsigned as the number of 4-byte words after the header; 0xFF gives
            // 255 * 4 + 4 = 1024 bytes.
            val tableEntriesCount = this.table[0].toInt() and 0xff
            return tableEntriesCount * BYTE_BLOCKS_IN_INT + HEADER_LENGTH
        }

        private fun indicesRequiredForUInt(from: Int): IntRange = from until from + BYTE_BLOCKS_IN_INT

        /**
         * Throws TableInvalid for a negative index or one at or past the end of the data.
         */
        private fun checkBounds(highestIndex: Int) {
            if (highestIndex < 0 || highestIndex >= this.table.size) {
                throw DeviceDateReaderError.TableInvalid(
                    "Index out of bounds. Requires table size > $highestIndex but is ${this.table.size}"
                )
            }
        }

        companion object {

            private const val HEADER_LENGTH = 4
            private const val BYTE_BLOCKS_IN_INT = 4

            const val PRODUCTION_PARAMETER_ID_PRODUCTION_PARAMETER_TABLE: UShort = 1u

            const val PRODUCTION_PARAMETER_INFRASTRUCTURE_CATEGORY: UByte = 6u

            fun isProductionParameterTableHeader(header: ProductionParameterTable): Boolean {
                val bytes = header.table
                return bytes[0] >= HEADER_LENGTH.toUInt() &&
                        bytes[1] == PRODUCTION_PARAMETER_INFRASTRUCTURE_CATEGORY &&
                        (
                                bytes[2].toInt() and 0xff or (bytes[3].toInt() and 0xff shl 8)
                                ) == PRODUCTION_PARAMETER_ID_PRODUCTION_PARAMETER_TABLE.toInt()
            }
        }
    }

    /**
     * Sends a single request and uses only the first response item. Non-empty data is enforced, so
     * reading byte 0 in calculateSize cannot go out of range.
     */
    private suspend fun readMemory(
        device: FirmwareUpdateDevice,
        entryAddress: UInt,
        length: Int
    ): ProductionParameterTable {
        val response = device.readMemory(
            listOf(
                ReadMemoryRequest(
                    address = entryAddress,
                    length = length.toUInt()
                )
            )
        ).getOrElse {
            throw Exception(
                "readMemory(listOf(ReadMemoryRequest(entryAddress, length.toUInt()))) failed",
                it
            )
        }

        val item =
            response.firstOrNull() ?: throw DeviceDateReaderError.MemoryDeviceDateReader(
                "Could not extract a response for memory read."
            )

        val data = item.data
        if (data.isEmpty()) {
            throw DeviceDateReaderError.TableInvalid("Index 0 out of bounds for length: ${data.size}")
        }

        return ProductionParameterTable(data)
    }

    private suspend fun readUsageLogging(
        device: FirmwareUpdateDevice,
        isUsageLoggingSupported: Boolean
    ): Map<String, ByteArray> {
        // Without support no state is written, and DeviceData gets an empty map.
        if (!isUsageLoggingSupported) return emptyMap()

        val usageLoggingNotRunningData = SetUsageLoggingStateActionDeviceObject(
            UsageLoggingStateBox(usageLoggingState = UsageLoggingState.SUSPENDED)
        )
        // Logging is suspended before its object is read.
        device.writeSam(listOf(usageLoggingNotRunningData))

        val id = DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2
        val usageLoggingAcclimatizationV2 = device
            .readSam(id)
            .getOrElse {
                // Sets logging running again before throwing, so a failed read does not leave it
                // suspended.
                writeUsageLoggingAction(device, isUsageLoggingSupported)
                throw Exception("readSam(DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2) failed", it)
            }

        val bytes = usageLoggingAcclimatizationV2.serialize().toByteArray()
        // A single entry, keyed by the object id's rawName, holding the serialized object.
        return mapOf(id.rawName to bytes)
    }

    /**
     * Ids of parameter blocks that readProductionParameterTable collects; a block with any other
     * id, except a nested table, is skipped.
     */
    enum class ProductionParameterId(val value: UShort) {
        HYBRID_IDENTIFICATION(3u),
        DEVICE_IDENTIFICATION(12u),
        PRODUCT_OPTIONS(15u),
        DEVICE_IDENTIFICATION_EXTENSION(16u),
        ACOUSTIC_CALIBRATION(21u),
        ITE_CHARACTERISTICS(24u),
        CASABLANCA_CHARACTERISTICS(28u),
        CASABLANCA_IDENTIFICATION(29u),
    }

    /**
     * Layout of each table: a 4-byte header, a 4-byte entry count, 8-byte entries, then a 4-byte
     * CRC32 that is counted in the size but never read. The root table sits at address 0.
     */
    private companion object {
        private const val TUNING_HEADER_LENGTH = 4
        private const val TUNING_HEADER_START_ADDR = 0x0u
        private const val HEADER_LENGTH = 4
        private const val CRC32_SIZE = 4
        private const val ENTRY_SIZE = 8
        private const val ENTRY_COUNT_FIELD_SIZE = 4
    }
}
