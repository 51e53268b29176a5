/*
 * Wraps a single VolumeType as a one-byte structure that converts to and from raw bytes. Decoding
 * reads an Enum8 from a byte stream and maps its value back to a VolumeType, while encoding writes
 * the Enum8 built from volumeType at construction. Arrays are decoded by slicing consecutive
 * chunks off one shared stream and decoding each chunk on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class VolumeTypeBox(
    val volumeType: VolumeType
) : StructureType
{
    companion object
    {

        const val
                // This is the byte width of one encoded box, and the array decoder advances by
                // this amount per element.
                SERIALIZED_BYTE_COUNT: Int =
            1


        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): VolumeTypeBox
        {
            val byteStream = StreamSerializableStream(bytes, byteOrder)
            val volumeType = VolumeType.createFromValue(Enum8.deserializeFrom(byteStream).get())

            return VolumeTypeBox(volumeType)
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<VolumeTypeBox>
        {
            val byteStream = StreamSerializableStream(bytes, byteOrder)
            val result = mutableListOf<VolumeTypeBox>()

            // For count 3, three successive one-byte slices are decoded in order, and a count of 0
            // yields an empty array.
            for (i in 0 until count)
            {
                result.add(
                    deserializeFrom(
                        byteStream.getBytes(
                            SERIALIZED_BYTE_COUNT
                        ), byteOrder
                    )
                )
            }

            return result.toTypedArray()
        }
    }

    // Wire representation of volumeType; not part of the serialized form.
    @Transient
    private val _volumeType = Enum8(volumeType.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte>
    {
        val byteStream = StreamSerializableStream(byteOrder = byteOrder)

        byteStream.serialize(_volumeType)

        return byteStream.getBytes()
    }
}
