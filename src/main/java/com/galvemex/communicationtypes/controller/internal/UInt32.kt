/*
 * Wraps an unsigned 32-bit number, handing FixedWidthType its 4-byte width and bounds, and reads
 * such numbers from a StreamSerializableStream in the stream's byte order, singly or as an array.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class UInt32 constructor(@Contextual private val value: Number) : FixedWidthType(value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {
    /**
     * Returns Long because values up to 4294967295 overflow Int.
     */
    fun get(): Long = rawValue.toLong()

    companion object {
        const val MIN_VALUE: Long = 0L
        const val MAX_VALUE: Long = 4294967295L
        const val SIZE_BYTES: Int = 4

        fun deserializeFrom(stream: StreamSerializableStream): UInt32 {
            val bytes = stream.getBytes(SIZE_BYTES)
            val rawValue = bytes.toNumber(stream.byteOrder)
            return UInt32(rawValue)
        }

        // Reads count values back to back, each consuming 4 bytes; a count of zero or less yields
        // an empty array.
        fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<UInt32> {
            val array = ArrayList<UInt32>()
            for (i in 0 until count) {
                array.add(i, deserializeFrom(stream))
            }
            return array.toTypedArray()
        }
    }
}
