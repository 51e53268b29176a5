package com.galvemex.mobilecore

/**
 * Represents a memory block (address and content) to write to a device during firmware update.
 * @param address The memory block address.
 * @param data The content to write to the memory block.
 */
data class MemoryBlock(val address: Int, val data: ByteArray) {

    /**
     * Data classes compare arrays by reference; this compares address plus byte content instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemoryBlock

        if (address != other.address) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Hashes the array content to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = address
        result = 31 * result + data.contentHashCode()
        return result
    }
}
