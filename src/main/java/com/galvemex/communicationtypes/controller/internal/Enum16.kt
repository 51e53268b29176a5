/*
 * Wraps a two-byte enum value, passing its width and 0..65535 bounds to FixedWidthType, and reads
 * single values or counted arrays from a StreamSerializableStream in the stream's byte order.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class Enum16
public constructor(
    @Contextual private val value: Number
) : FixedWidthType(value, SIZE_BYTES, minValue = MIN_VALUE, maxValue = MAX_VALUE) {

    public companion object {

        public const val SIZE_BYTES: Int = 2

        public const val MIN_VALUE: Int = 0

        public const val MAX_VALUE: Int = 65535

        public fun deserializeFrom(stream: StreamSerializableStream): Enum16 {
            val rawValue = stream.getBytes(SIZE_BYTES).toNumber(stream.byteOrder)

            return Enum16(rawValue)
        }

        public fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<Enum16> {
            val list = ArrayList<Enum16>()
            for (i in 0 until count) {
                // Index i equals the list size each pass, so this appends; a count of zero or less
                // yields an empty array.
                list.add(i, deserializeFrom(stream))
            }
            return list.toTypedArray()
        }
    }

    public fun get(): Int = rawValue.toInt()
}
