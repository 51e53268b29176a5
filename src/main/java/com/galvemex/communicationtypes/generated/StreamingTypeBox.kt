/*
 * Wraps one StreamingType value as a fixed-size structure that can be written to and read back
 * from byte arrays in a chosen byte order. Writing turns the enum's value into an Enum8 and passes
 * it through a StreamSerializableStream. Reading runs the other way: it reads an Enum8 from the
 * bytes and maps its value back with StreamingType.createFromValue.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class StreamingTypeBox(val streamingType: StreamingType) : StructureType {
    companion object {
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): StreamingTypeBox {
            val deserializer = StreamSerializableStream(bytes, byteOrder)
            // The value from get() is matched to its StreamingType entry by createFromValue.
            val streamingType = StreamingType.createFromValue(Enum8.deserializeFrom(deserializer).get())
            return StreamingTypeBox(streamingType)
        }

        // Reads `count` consecutive boxes of SERIALIZED_BYTE_COUNT bytes each
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<StreamingTypeBox> {
            val list = ArrayList<StreamingTypeBox>()
            val deserializer = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // One stream is created before the loop, and each box is decoded from its own
                // SERIALIZED_BYTE_COUNT-byte slice taken from it.
                list.add(deserializeFrom(deserializer.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }

    // Internal
    @Transient
    private val _streamingType = Enum8(streamingType.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializer = StreamSerializableStream(byteOrder = byteOrder)
        serializer.serialize(_streamingType)
        return serializer.getBytes()
    }

}
