/*
 * Wraps a signed 32-bit integer and passes its four-byte width and Int bounds to FixedWidthType.
 * Deserializing reads four bytes from a StreamSerializableStream and interprets them as a signed
 * number in the stream's byte order.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class SInt32(@Contextual private val value: Number) : FixedWidthType(
    value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {

    fun get(): Int = rawValue.toInt()

    companion object {
        const val SIZE_BYTES = 4
        const val MIN_VALUE = Integer.MIN_VALUE
        const val MAX_VALUE = Integer.MAX_VALUE

        fun deserializeFrom(stream: StreamSerializableStream): SInt32 {
            return SInt32(stream.getBytes(SIZE_BYTES).toNumber(stream.byteOrder, true))
        }

        // Reads count values in sequence, each taking the next four bytes. A count of zero gives
        // an empty array, and running out of bytes throws from getBytes.
        fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<SInt32> {
            return (0 until count).map { index -> deserializeFrom(stream) }.toTypedArray()
        }
    }
}
