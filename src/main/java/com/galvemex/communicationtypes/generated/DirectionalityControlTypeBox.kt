/*
 * Converts a directionality control type to and from a one-byte encoding. The serialize method
 * writes the type's code as an Enum8 into a stream using the given byte order. The deserializeFrom
 * method reads one Enum8 and maps its code back through createFromValue. The deserializeArrayFrom
 * method takes count chunks of SERIALIZED_BYTE_COUNT bytes from one stream and decodes each chunk
 * separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** 
 * Wraps a [DirectionalityControlType] for serialization as a single 8-bit enum value.
 */
@Serializable
public data class DirectionalityControlTypeBox(public val directionalityControlType: DirectionalityControlType) : StructureType {
    @Transient
    private val _directionalityControlType: Enum8 = Enum8(value = directionalityControlType.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream: StreamSerializableStream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_directionalityControlType)

        return stream.bytes
    }

    public companion object {
        /**
         * This count matches the single Enum8 that serialize writes, and deserializeArrayFrom uses
         * it to size each chunk.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DirectionalityControlTypeBox {
            val stream: StreamSerializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val directionalityControlType: Enum8 = Enum8.deserializeFrom(stream)

            // An unknown code makes createFromValue throw, so no box is returned.
            return DirectionalityControlTypeBox(directionalityControlType = DirectionalityControlType.createFromValue(directionalityControlType.get()))
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<DirectionalityControlTypeBox> {
            val directionalityControlTypeBoxes: MutableList<DirectionalityControlTypeBox> = mutableListOf()

            val stream: StreamSerializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // Each pass asks the stream for SERIALIZED_BYTE_COUNT bytes and decodes them on their
            // own with the same byte order; a count of 0 yields an empty array.
            for (i in 0 until count) {
                val directionalityControlTypeBoxBytes: Array<Byte> = stream.getBytes(SERIALIZED_BYTE_COUNT)

                directionalityControlTypeBoxes.add(deserializeFrom(bytes = directionalityControlTypeBoxBytes, byteOrder = byteOrder))
            }

            return directionalityControlTypeBoxes.toTypedArray()
        }
    }
}
