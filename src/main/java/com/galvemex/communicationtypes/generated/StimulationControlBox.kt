package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Stimulation control box
 * 
 * @property stimulationControl stimulation control
 */
@Serializable
public data class StimulationControlBox(val stimulationControl: StimulationControl) : StructureType {
    /**
     * Kept out of kotlinx serialization so only stimulationControl is encoded there; this holds
     * the one-byte wire form used by serialize.
     */
    @Transient
    private val _stimulationControl = Enum8(stimulationControl.value)

    /**
     * SERIALIZED_BYTE_COUNT is one field of one byte.
     */
    companion object {
        // region Size of structure

        public const val SERIALIZED_BYTE_COUNT: Int = 1*1

        // endregion Size of structure

        // region Factory methods

        /**
         * Deserializes an object from a byte array
         * 
         * @param bytes Input bytes to deserialize
         * @return the deserialized object
         */
        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): StimulationControlBox {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Reads only the single Enum8 field from the start of bytes.
            return StimulationControlBox(stimulationControl = StimulationControl.createFromValue(Enum8.deserializeFrom(stream).get()))
        }

        /**
         * Deserializes an array of StimulationControlBox objects from a byte array
         * 
         * @param bytes Input bytes to deserialize
         * @param count number of StimulationControlBox objects to deserialize in bytes
         * @return array of StimulationControlBox objects
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>, count: Int,
            byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<StimulationControlBox> {
            val array = mutableListOf<StimulationControlBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each element takes the next SERIALIZED_BYTE_COUNT bytes, so count 3 consumes bytes
            // 0..2; a count of zero or less yields an empty array.
            repeat(count) {
                // Each slice is decoded through its own fresh stream, with the same byte order.
                array.add(deserializeFrom(stream.getBytes(StimulationControlBox.SERIALIZED_BYTE_COUNT)
                , byteOrder))
            }
            return array.toTypedArray()
        }

        // endregion Factory methods
    }



    // region Stuff for byte stream serialization

    public override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder)
            : Array<Byte> {
        // Created without input bytes, so it starts empty for writing.
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_stimulationControl)
        return stream.getBytes()
    }

    
    // endregion Stuff for byte stream serialization
}
