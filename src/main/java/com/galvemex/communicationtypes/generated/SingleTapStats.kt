/*
 * Holds a single two-byte count and converts it to and from its wire form. The public Int count is
 * mirrored into a transient UInt16 at construction, and serialize writes that mirror.
 * deserializeFrom reads a UInt16 back and unwraps it with get(). Round-tripping needs the same
 * ByteOrder on both sides, since only deserialization defaults to little-endian.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16

@kotlinx.serialization.Serializable
public data class SingleTapStats(
    val count: kotlin.Int /* UInt16 */,
) : com.galvemex.communicationtypes.controller.StructureType {
    @kotlinx.serialization.Transient
    private val _count: com.galvemex.communicationtypes.controller.internal.UInt16 = UInt16(this.count)

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: kotlin.Int = 2

        public fun deserializeFrom(bytes: Array<kotlin.Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): SingleTapStats {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val _count = UInt16.deserializeFrom(stream)

            return SingleTapStats(
                count = _count.get(),
            )
        }

        public fun deserializeArrayFrom(bytes: Array<kotlin.Byte>, count: kotlin.Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<SingleTapStats> {
            val result = mutableListOf<SingleTapStats>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each record consumes SERIALIZED_BYTE_COUNT bytes, so count = 3 asks the shared
                // stream for three 2-byte slices, 6 bytes in all.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    init {
    }

    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<kotlin.Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_count)

        return stream.getBytes()
    }
}
