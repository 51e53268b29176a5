/*
 * Wraps a signed 8-bit integer and passes its one-byte width and byte range to FixedWidthType.
 * Deserializing reads a single byte from a StreamSerializableStream and interprets it as signed.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class SInt8(@Contextual private val value: Number)
    : FixedWidthType(value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {

    fun get(): Byte = rawValue.toByte()

    companion object {
        const val SIZE_BYTES = 1
        // The Byte bounds are widened to Int, giving -128 and 127, so that FixedWidthType receives
        // Int values as it does for SInt32.
        const val MIN_VALUE = Byte.MIN_VALUE.toInt()
        const val MAX_VALUE = Byte.MAX_VALUE.toInt()

        fun deserializeFrom(stream: StreamSerializableStream): SInt8 {
            return SInt8(stream.getBytes(SIZE_BYTES).toNumber(stream.byteOrder, true))
        }

        fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<SInt8> {
            return (0 until count).map { index -> deserializeFrom(stream) }.toTypedArray()
        }
    }
}
