/*
 * Wraps a 3-byte signed integer, passing the value, its width and the 24-bit bounds to
 * FixedWidthType; instances are read back from three bytes of a StreamSerializableStream in its
 * byte order.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class SInt24(@Contextual private val value: Number) : FixedWidthType(value, SIZE_BYTES, MIN_VALUE, MAX_VALUE) {

    public fun get(): Int = this.rawValue.toInt()

    public companion object {
        public const val SIZE_BYTES: Int = 3
        // These are the 24-bit two's complement limits, -8388608 to 8388607.
        public const val MIN_VALUE: Int = -0x800000
        public const val MAX_VALUE: Int = 0x7fffff

        public fun deserializeFrom(stream: StreamSerializableStream): SInt24 =
            SInt24(stream.getBytes(SIZE_BYTES).toNumber(stream.byteOrder, true))

        public fun deserializeArrayFrom(stream: StreamSerializableStream, count: Int): Array<SInt24> =
            (0 until count).map { deserializeFrom(stream) }.toTypedArray()
    }
}
