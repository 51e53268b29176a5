/*
 * Wraps a CrosStreamMode as a one-byte structure. serialize writes the mode's code through an
 * Enum8 into a StreamSerializableStream. The companion reads codes back from bytes, either one at
 * a time or as a run of one-byte records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class CrosStreamModeBox(
    val crosStreamMode: CrosStreamMode
): StructureType {
    /**
     * Transient keeps this Enum8 out of kotlinx serialization. It is built from
     * crosStreamMode.value when the box is constructed.
     */
    @Transient
    private val _crosStreamMode = Enum8(crosStreamMode.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)
        serializableStream.serialize(_crosStreamMode)
        return serializableStream.getBytes()
    }

    companion object {
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): CrosStreamModeBox {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // The Enum8 value is mapped back to a constant, so an unknown code makes
            // createFromValue throw.
            return CrosStreamModeBox(
                crosStreamMode = CrosStreamMode.createFromValue(Enum8.deserializeFrom(stream).get())
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<CrosStreamModeBox> {
            val deserializedElements = mutableListOf<CrosStreamModeBox>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            for (i in 0 until count) {
                // Every pass cuts SERIALIZED_BYTE_COUNT bytes from the same stream, so count 3
                // yields three boxes.
                deserializedElements += CrosStreamModeBox.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
            }

            return deserializedElements.toTypedArray()
        }

        const val SERIALIZED_BYTE_COUNT = 1
    }
}
