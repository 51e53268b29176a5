/*
 * A one-byte boolean stored as the number 0 or 1 in a FixedWidthType. It is read back from a
 * stream by taking SIZE_BYTES bytes and decoding them in the stream's byte order.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Serializable

@Serializable
class Bool8 public constructor(private val value: Boolean) :
    FixedWidthType(
        value.toNumber(),
        SIZE_BYTES,
        MIN_VALUE,
        MAX_VALUE
    ) {

    public fun get(): Boolean = rawValue.toBoolean()

    public companion object {
        public const val MIN_VALUE: Int = 0

        public const val MAX_VALUE: Int = 1

        public const val SIZE_BYTES: Int = 1

        public fun deserializeFrom(stream: StreamSerializableStream): Bool8 =
            Bool8(stream.getBytes(SIZE_BYTES).toNumber(stream.byteOrder).toBoolean())

        // Reads count values one after another from the stream's current position; a count of zero
        // or less gives an empty array.
        public fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<Bool8> {
            val list = ArrayList<Bool8>()
            for (i in 0 until count) {
                list.add(i, deserializeFrom(stream))
            }
            return list.toTypedArray()
        }
    }
}
