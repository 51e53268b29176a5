/*
 * Models an unsigned two-byte value with range 0..65535, built on FixedWidthType, and decodes it
 * from a stream. deserializeFrom reads two bytes and converts them using the stream's byte order,
 * and deserializeArrayFrom repeats that read, taking the bytes in sequence.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class UInt16(@Contextual private val value: Number) : FixedWidthType(value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {
    fun get() = rawValue.toInt()

    companion object {
        internal const val SIZE_BYTES = 2
        internal const val MIN_VALUE = 0
        internal const val MAX_VALUE = 0xFFFF

        fun deserializeFrom(stream: StreamSerializableStream): UInt16 {
            val bytes = stream.getBytes(SIZE_BYTES)
            return UInt16(bytes.toNumber(stream.byteOrder))
        }

        fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<UInt16> {
            val list = ArrayList<UInt16>()
            // A count of zero or less gives an empty array and reads no bytes.
            for (i in 0 until count) {
                list.add(i, deserializeFrom(stream))
            }
            return list.toTypedArray()
        }
    }
}
