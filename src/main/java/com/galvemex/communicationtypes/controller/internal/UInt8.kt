/*
 * Wraps an unsigned 8-bit number, handing FixedWidthType its 1-byte width and 0–255 bounds, and
 * reads such numbers from a StreamSerializableStream, one byte each, singly or as an array.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class UInt8 constructor(@Contextual private val value: Number) : FixedWidthType(value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {
    /**
     * Returns Short because values above 127 overflow the signed Byte type.
     */
    fun get(): Short = rawValue.toShort()

    companion object {
        const val MIN_VALUE: Int = 0
        const val MAX_VALUE: Int = 255
        const val SIZE_BYTES: Int = 1

        fun deserializeFrom(stream: StreamSerializableStream): UInt8 {
            val bytes = stream.getBytes(SIZE_BYTES)
            val rawValue = bytes.toNumber(stream.byteOrder)
            return UInt8(rawValue)
        }

        fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<UInt8> {
            val array = ArrayList<UInt8>()
            for (i in 0 until count) {
                // Inserting at index i appends, since the list already holds exactly i elements.
                array.add(i, deserializeFrom(stream))
            }
            return array.toTypedArray()
        }
    }
}
