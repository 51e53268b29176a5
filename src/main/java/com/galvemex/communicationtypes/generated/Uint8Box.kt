/*
 * Holds one unsigned byte value in a Short and converts it to and from raw bytes through
 * StreamSerializableStream. serialize writes the UInt8 wrapper in the requested byte order, and
 * the companion rebuilds one box, or a run of boxes, from a byte array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class Uint8Box(
    public val data: Short
) : StructureType {
    @Transient
    private val _data: UInt8 = UInt8(data)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_data)
        return stream.bytes
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Uint8Box {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Builds the box from the value that UInt8 reads at the start of the stream.
            return Uint8Box(UInt8.deserializeFrom(stream).get())
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<Uint8Box> {
            val array: MutableList<Uint8Box> = mutableListOf()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the one shared stream,
                // so a count of 3 decodes bytes 0, 1 and 2 in order.
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return array.toTypedArray()
        }
    }
}
