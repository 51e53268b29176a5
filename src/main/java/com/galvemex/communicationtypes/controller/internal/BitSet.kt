/*
 * Holds a fixed number of bits in a boolean array, indexed from the least significant bit, and can
 * load them from a number or merge in another set.
 */
package com.galvemex.communicationtypes.controller.internal

open class BitSet(
    size: Int = 64
) {
    private val bitSet = BooleanArray(size)

    operator fun get(index: Int) = bitSet[index]

    fun setBit(index: Int, value: Boolean) {
        bitSet[index] = value
    }

    // Clears all bits, then stores the bits of value starting with the least significant one.
    fun set(value: Number) {
        val size = bitSet.size
        repeat(size) { bitSet[it] = false }
        var i = 0
        var current = value.toLong()
        // A zero or negative value leaves every bit cleared; a value needs to fit in size bits.
        // For example, set(5) sets bits 0 and 2.
        while (current > 0) {
            bitSet[i] = current and 0x1L == 1L
            current = (current ushr 1)
            i++
        }
    }

    /**
     * The length of this set decides how many bits are combined, and bits past the end of another
     * count as false.
     */
    fun or(another: BitSet) {
        repeat(this.bitSet.size) {
            val bit = if (it < another.bitSet.size) another.bitSet[it] else false
            this.bitSet[it] = bit or this.bitSet[it]
        }
    }
}
