/*
 * Holds a one-byte value limited to 0..255, which the FixedWidthType constructor checks, and
 * decodes single values or arrays from a stream in the stream's byte order.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
/**
 * Enum8 with 1-byte size (Fixed width - presentation).
 */
class Enum8(@Contextual private val value: Number) : FixedWidthType(value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {
    companion object {
        const val SIZE_BYTES = 1

        const val MIN_VALUE: Int = 0

        const val MAX_VALUE: Int = 255

        /**
         * Decodes unsigned, so the byte 0xFF gives 255 rather than -1 and passes the range check.
         */
        fun deserializeFrom(stream: StreamSerializableStream): Enum8 = Enum8(stream.getBytes(SIZE_BYTES).toNumber(stream.byteOrder))

        /**
         * Reads count values one after another; a count of zero or less returns an empty array.
         */
        fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<Enum8> {
            val list = mutableListOf<Enum8>()
            (0 until count).forEach { index ->
                list.add(index, deserializeFrom(stream))
            }
            return list.toTypedArray()
        }
    }

    fun get(): Short {
        return rawValue.toShort()
    }
}
