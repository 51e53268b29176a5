/*
 * Models an unsigned three-byte value with range 0..16777215, built on FixedWidthType, and decodes
 * it in the same way as UInt16. Each value takes three bytes, so an array of count values reads 3
 * × count bytes in the stream's byte order.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class UInt24(@Contextual private val value: Number) : FixedWidthType(value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {
    fun get() = rawValue.toInt()

    companion object {
        internal const val SIZE_BYTES = 3
        internal const val MIN_VALUE = 0
        internal const val MAX_VALUE = 0x00FFFFFF

        fun deserializeFrom(stream: StreamSerializableStream): UInt24 {
            // Reads exactly three bytes; the stream's byte order decides which byte is most
            // significant.
            val bytes = stream.getBytes(SIZE_BYTES)
            return UInt24(bytes.toNumber(stream.byteOrder))
        }

        fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<UInt24> {
            val list = ArrayList<UInt24>()
            for (i in 0 until count) {
                list.add(i, deserializeFrom(stream))
            }
            return list.toTypedArray()
        }
    }
}
