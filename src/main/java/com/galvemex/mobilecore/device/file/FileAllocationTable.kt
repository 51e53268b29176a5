/*
 * Reads and updates the 8-byte file entries kept in the NVM partition named by
 * CORTI_FAT_PARTITION_NAME, and checks whether a file plus its trailing CRC would run past the end
 * of the partition it starts in. Each public method takes the one mutex and then calls private
 * helpers that expect the lock to be held already. Entries read from memory are checked against
 * their CRC8 byte and decoded little-endian. The decoded entries are then kept in a cache keyed by
 * file id, and the cache answers later lookups until clearCache empties it. The partition layout
 * is taken from the StateFlow's current value on every call.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.file.FileAccessAllocationError.FileAccessCortiPartitionInfoDataError
import com.galvemex.mobilecore.device.file.FileAccessAllocationError.FileAccessFileDoesNotExistError
import com.galvemex.mobilecore.device.file.FileAccessAllocationError.FileAccessFileIdOutOfRangeError
import com.galvemex.mobilecore.device.memory.MemoryAccess
import com.galvemex.mobilecore.device.memory.MemoryAccessError
import com.galvemex.mobilecore.device.memory.MemoryBlock
import com.galvemex.mobilecore.device.memory.MemoryReadRequest
import com.galvemex.mobilecore.device.memory.MemoryType
import com.galvemex.mobilecore.utils.crc8
import com.galvemex.mobilecore.utils.fillToLength
import com.galvemex.mobilecore.utils.roundUpNextDivisibleByFour
import com.galvemex.mobilecore.utils.size
import com.galvemex.mobilecore.utils.unsafeToLittleEndianUInt
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.collections.slice
import kotlin.collections.toUByteArray
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Provides access to the Corti FileAllocationTable (FAT) for reading and writing File-entries.
 *
 * Each 8-byte entry holds the file address (set to -1 if the file does not exist),
 * the file length and a CRC8 over the entry.
 *
 * The address of the entry in the FAT is defined by its file id. The address of the file is inside the entry.
 */
class FileAllocationTable @AssistedInject constructor(
    @Assisted private val partitionInformation: StateFlow<Map<String, PartitionInformation>>,
    @Assisted private val memoryAccess: MemoryAccess,
    @Assisted private val logger: FileLogger
) {

    /**
     * Caches entries by file id, including entries whose address marks a missing file. Only
     * updateFatEntry and clearCache change this map, so any other change to the entries in NVM
     * stays unseen until clearCache runs.
     */
    private val fatEntriesCache: MutableMap<UInt, FatEntry> = mutableMapOf()
    /**
     * A kotlinx Mutex is not reentrant, so a private helper called under the lock must never call
     * a public method of this class, or it would suspend forever.
     */
    private val mutex = Mutex()

    suspend fun sanityFileOverlapPartitionCheck(
        address: UInt,
        length: UInt
    ): Result<Unit> {
        // Only the first partition that contains the start address is checked. An address that
        // lies in no partition passes.
        mutex.withLock {
            val partition = partitionInformation.value.values.find {
                isFileStartInsidePartition(it, address)
            }
            if (
                partition != null &&
                isFileEndWithCrcOutsidePartition(partition, address, length)
            ) {
                return Result.failure(FileAccessPartitionOverlapError())
            } else {
                return Result.success(Unit)
            }
        }
    }

    /**
     * @param fileId Integer Id specifying the logical tempFAT entry.
     * @return The FatEntry for the given `fileId` on success otherwise an Error is returned.
     */
    suspend fun getFatEntry(fileId: UInt): Result<FatEntry> = mutex.withLock {
        getInternalFatEntry(fileId)
    }

    suspend fun updateFatEntry(fileId: UInt, newFatEntryLength: UInt): Result<FatEntry> =
        mutex.withLock {
            return try {
                val oldFatEntry = getInternalFatEntry(fileId).getOrThrow()
                // An unchanged length skips the NVM write and returns the old entry. For example,
                // an old length of 100 and a new length of 100 causes no write.
                if (isUpdateNeeded(oldFatEntry, newFatEntryLength)) {
                    // The new entry keeps the old file address, so only the length changes.
                    val newFatEntry = FatEntry(oldFatEntry.address, newFatEntryLength)
                    val cortiFatPartitionInformation = getCortiPartitionInformation().getOrThrow()
                    val fatEntryAddress =
                        getFatEntryAddressForFile(cortiFatPartitionInformation, fileId)
                    memoryAccess.write(
                        MemoryType.NVM,
                        listOf(MemoryBlock(fatEntryAddress, newFatEntry.toUByteArray()))
                    ).getOrThrow()
                    // The cache is updated only after the write succeeds, so a failed write leaves
                    // the old entry cached.
                    fatEntriesCache[fileId] = newFatEntry
                    Result.success(newFatEntry)
                } else {
                    Result.success(oldFatEntry)
                }
            } catch (e: Exception) {
                // Any failure from reading the old entry comes here as an exception, whether the
                // file is missing, the CRC is bad, the id is out of range or the read itself
                // failed. All of these are wrapped as a write error, except a missing partition,
                // which is returned unchanged.
                when (e) {
                    is FileAccessCortiPartitionInfoDataError -> Result.failure(e)
                    else -> Result.failure(FileAccessFatWriteError(e))
                }
            }
        }

    private suspend fun getInternalFatEntry(fileId: UInt): Result<FatEntry> {
        // isLocked only shows that some coroutine holds the mutex, not that the caller does.
        check(mutex.isLocked) { "mutex has to be locked when calling this function" }
        return try {
            // A cached entry is returned without a new read or CRC check. The return inside the
            // lambda exits getInternalFatEntry directly.
            fatEntriesCache[fileId]?.let { cachedFatEntry ->
                return sanityFileAddressCheck(fileId, cachedFatEntry)
                    .map { cachedFatEntry }
            }

            val cortiFatPartitionInformation = getCortiPartitionInformation().getOrThrow()
            // The range check runs only when the cache misses.
            sanityFileIdRangeCheck(fileId, cortiFatPartitionInformation).getOrThrow()

            val fatEntryAddress =
                getFatEntryAddressForFile(cortiFatPartitionInformation, fileId)

            val memoryReadItem = MemoryReadRequest(fatEntryAddress, 8u)

            val memoryBlock = memoryAccess.read(
                MemoryType.NVM,
                memoryReadItem
            ).getOrThrow()

            // An entry that fails its CRC is not cached, so the next call reads it from memory
            // again.
            sanityFatEntryCrcCheck(memoryBlock.data).getOrThrow()

            val fatEntry = FatEntry(
                extractAddress(memoryBlock.data),
                extractLength(memoryBlock.data)
            )

            // The entry is cached before the address check, so a missing file is remembered and
            // later calls fail from the cache without reading memory.
            fatEntriesCache[fileId] = fatEntry

            return sanityFileAddressCheck(fileId, fatEntry).map { fatEntry }
        } catch (e: Exception) {
            // Only memory access errors are wrapped. The sanity-check errors are returned as they
            // are.
            when (e) {
                is MemoryAccessError -> Result.failure(FileAccessFatReadError(e))
                else                 -> Result.failure(e)
            }
        }
    }

    // Each FAT entry is 8 bytes long and located at its file id inside the partition.
    private fun getFatEntryAddressForFile(
        cortiFatPartitionInformation: PartitionInformation,
        fileId: UInt
    ) = cortiFatPartitionInformation.absoluteAddress + fileId * 8u

    private fun isUpdateNeeded(fatEntry: FatEntry, newLength: UInt) =
        fatEntry.length != newLength

    private fun extractAddress(fatEntryData: UByteArray) =
        (fatEntryData.slice(FatEntry.FILE_ADDRESS_FIELD_RANGE).toUByteArray()).unsafeToLittleEndianUInt()

    /**
     * Unlike extractAddress, this passes the length bytes through fillToLength(4) before
     * little-endian decoding.
     */
    private fun extractLength(fatEntryData: UByteArray) =
        (fatEntryData.slice(FatEntry.FILE_LENGTH_FIELD_RANGE).toUByteArray().fillToLength(4)).unsafeToLittleEndianUInt()

    /**
     * Takes the bytes from the start of the address field up to the CRC byte, not including it;
     * the CRC8 is computed over these.
     */
    private fun fatEntryWithoutCrc(fatEntryData: UByteArray) =
        fatEntryData.slice(FatEntry.FILE_ADDRESS_FIELD_RANGE.first..< FatEntry.CRC_FIELD_RANGE.first).toUByteArray()

    suspend fun clearCache() {
        mutex.withLock {
            logger.logClearFatCache()
            fatEntriesCache.clear()
        }
    }

    /**
     * Checks whether the file starts inside the given partition.
     */
    private fun isFileStartInsidePartition(
        partitionInformation: PartitionInformation, fileAddress: UInt
    ): Boolean {
        val partitionBaseAddress = partitionInformation.absoluteAddress
        val partitionMaxAddress = partitionBaseAddress + partitionInformation.partitionSize

        // The range is half-open. For example, with base 0x1000 and size 0x100, addresses 0x1000
        // through 0x10FF are inside and 0x1100 is not.
        return fileAddress < partitionMaxAddress && fileAddress >= partitionBaseAddress
    }

    private fun isFileEndWithCrcOutsidePartition(
        partitionInformation: PartitionInformation,
        fileAddress: UInt,
        fileLength: UInt,
    ): Boolean {
        val partitionMaxAddress =
            partitionInformation.absoluteAddress + partitionInformation.partitionSize
        // The length is rounded up to a multiple of four, and then the CRC field's byte count is
        // added. For example, address 0x1000 with length 10 rounds to 12, so the end is 0x100C
        // plus the CRC field size, and that end is compared against base plus size.
        val fileEndAddress = fileAddress + fileLength.roundUpNextDivisibleByFour() + FatEntry.CRC_FIELD_RANGE.count().toUInt()
        return fileEndAddress > partitionMaxAddress
    }

    private fun sanityFileIdRangeCheck(
        fileId: UInt,
        cortiFatPartitionInformation: PartitionInformation
    ): Result<Unit> {
        val partitionSize = cortiFatPartitionInformation.partitionSize
        // The partition holds partitionSize / 8 entries, with the remainder dropped. For example,
        // a size of 64 allows ids 0 to 7 and rejects id 8.
        val fileIdOutOfRange = fileId >= partitionSize / 8u
        return if (fileIdOutOfRange) {
            Result.failure(FileAccessFileIdOutOfRangeError())
        } else {
            Result.success(Unit)
        }
    }

    /**
     * A non-existing file has the address in its FAT entry set to -1.
     */
    private fun sanityFileAddressCheck(fileId: UInt, fatEntry: FatEntry): Result<Unit> =
        if (fatEntry.address == INVALID_FAT_ENTRY_ADDRESS.toUInt()) {
            // -1 converted to UInt is 0xFFFFFFFF, the all-ones address that marks a file as not
            // existing.
            Result.failure(FileAccessFileDoesNotExistError(fileId))
        } else {
            Result.success(Unit)
        }

    private fun sanityFatEntryCrcCheck(fatEntryData: UByteArray): Result<Unit> {
        // The stored CRC is the single byte at the first index of CRC_FIELD_RANGE.
        val fatEntryCrc = fatEntryData[FatEntry.CRC_FIELD_RANGE.first]
        val calculatedCrc = fatEntryWithoutCrc(fatEntryData).crc8()

        return if (calculatedCrc != fatEntryCrc) {
            Result.failure(FileAccessFatCrc8Error())
        } else {
            Result.success(Unit)
        }
    }

    /**
     * Reads the StateFlow's current value each time, so a change in partitions takes effect on the
     * next call. A missing entry gives FileAccessCortiPartitionInfoDataError.
     */
    private fun getCortiPartitionInformation(): Result<PartitionInformation> =
        partitionInformation.value[CORTI_FAT_PARTITION_NAME]?.let { Result.success(it) }
            ?: Result.failure(FileAccessCortiPartitionInfoDataError())

    companion object {
        const val CORTI_FAT_PARTITION_NAME = "CortiFat"
        const val INVALID_FAT_ENTRY_ADDRESS = -1
    }
}
