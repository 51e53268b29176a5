/*
 * Wraps a 2-byte signed integer, passing the value, its width and the Short bounds to
 * FixedWidthType; the companion rebuilds instances from two bytes of a StreamSerializableStream,
 * read in that stream's byte order.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class SInt16(@Contextual private val value: Number) : FixedWidthType(value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {

    public fun get(): Short = this.rawValue.toShort()

    public companion object {
        public const val SIZE_BYTES: Int = 2
        public const val MIN_VALUE: Int = Short.MIN_VALUE.toInt()
        public const val MAX_VALUE: Int = Short.MAX_VALUE.toInt()

        public fun deserializeFrom(stream: StreamSerializableStream): SInt16 =
            SInt16(stream.getBytes(SIZE_BYTES).toNumber(stream.byteOrder, true))

        // Reads count values one after another, two bytes each; a count of zero or less gives an
        // empty array.
        public fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<SInt16> =
            (0 until count).map { deserializeFrom(stream) }.toTypedArray()
    }
}
