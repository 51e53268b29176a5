/*
 * Pairs a memory address with a block of unsigned bytes. It overrides `equals` and `hashCode`
 * because the data-class defaults would compare the array by reference.
 */
package com.galvemex.mobilecore

@OptIn(ExperimentalUnsignedTypes::class)
public data class MemoryBuffer (
    public val address: UInt,
    public val data: UByteArray
) {
    // Compares the buffer contents, not the array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemoryBuffer

        if (address != other.address) return false
        // `contentEquals` compares the bytes element by element, so two separate arrays holding
        // the same bytes are equal.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        // Uses the content hash with the usual 31 multiplier, so buffers that are equal by content
        // also hash equal.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
