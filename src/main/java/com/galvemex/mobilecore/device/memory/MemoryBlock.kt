package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.utils.toHexStr

/**
 * Stores [data] read or written at [address] in hearing instruments memory.
 * The data is defined by [MemoryType]
 */
data class MemoryBlock(
    val address: UInt,
    val data: UByteArray,
) {
    override fun toString(): String {
        // Prints only the data size, not the bytes, so logs stay short.
        return "MemoryBlock(address=0x${address.toHexStr()} dataSize=${data.size})"
    }

    /**
     * Arrays compare by reference in the generated equals, so data is compared by content.
     * hashCode below matches that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MemoryBlock) return false

        if (address != other.address) return false

        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()

        result = 31 * result + data.contentHashCode()

        return result
    }
}
