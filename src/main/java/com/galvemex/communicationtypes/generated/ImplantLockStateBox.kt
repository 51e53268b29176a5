/*
 * Wraps one ImplantLockState as a binary structure of SERIALIZED_BYTE_COUNT bytes. serialize
 * writes it through an Enum8 mirror into a StreamSerializableStream, and the companion reads one
 * value or a run of values back from raw bytes, defaulting to little-endian order. The mirror is
 * built from implantLockState when the object is constructed.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ImplantLockStateBox(

    val implantLockState: ImplantLockState): StructureType
{
    override fun serialize(byteOrder: ByteOrder): Array<Byte>
    {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        // Writes the Enum8 mirror, not the enum itself; the mirror holds the enum's value as it
        // was at construction.
        stream.serialize(_implantLockState)

        return stream.getBytes()
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ImplantLockStateBox
        {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Reads an Enum8 from the stream and maps its value back with
            // ImplantLockState.createFromValue.
            val result = ImplantLockStateBox(
                implantLockState = ImplantLockState.createFromValue(Enum8.deserializeFrom(stream).get()))

            return result
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ImplantLockStateBox>
        {
            val deserializedStructureTypes = mutableListOf<ImplantLockStateBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // A count of 0 yields an empty array; a count of 3 decodes three consecutive
            // SERIALIZED_BYTE_COUNT-sized slices.
            for (i in 0 until count) {
                val deserializedStructureType = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                deserializedStructureTypes.add(deserializedStructureType)
            }

            return deserializedStructureTypes.toTypedArray()
        }
    }

    // Excluded from kotlinx serialization, so the serialized form carries only implantLockState.
    @Transient
    private val _implantLockState = Enum8(implantLockState.value)
}
