/*
 * Wraps a four-byte enum value, passing its width and 0..4294967295 bounds to FixedWidthType, and
 * reads single values or counted arrays from a StreamSerializableStream in the stream's byte
 * order.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class Enum32
public constructor(
    @Contextual private val value: Number
) : FixedWidthType(value, SIZE_BYTES, minValue = MIN_VALUE, maxValue = MAX_VALUE) {

    public companion object {

        public const val SIZE_BYTES: Int = 4

        public const val MIN_VALUE: Int = 0

        /**
         * Exceeds Int.MAX_VALUE (2147483647), so it must be a Long.
         */
        public const val MAX_VALUE: Long = 4294967295L

        public fun deserializeFrom(stream: StreamSerializableStream): Enum32 {
            val rawValue = stream.getBytes(SIZE_BYTES).toNumber(stream.byteOrder)

            return Enum32(rawValue)
        }

        public fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<Enum32> {
            val list = ArrayList<Enum32>()
            for (i in 0 until count) {
                list.add(i, deserializeFrom(stream))
            }
            return list.toTypedArray()
        }
    }

    // Returns Long because values above 2147483647 would turn negative as Int.
    public fun get(): Long = rawValue.toLong()
}
