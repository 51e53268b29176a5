/*
 * Holds raw unsigned bytes bound for an unsigned address. Equality and hashing are overridden so
 * that two blobs match by address and byte content.
 */
package com.galvemex.firmwareupdate.model.devicememory

data class MemoryBlob (
    val address: UInt,
    val data: UByteArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemoryBlob

        return address == other.address && data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        // Uses the content hash rather than the array reference, so blobs that are equal also hash
        // equally.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
