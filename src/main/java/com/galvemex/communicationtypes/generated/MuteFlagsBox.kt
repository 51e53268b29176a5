/*
 * Wraps a MuteFlags value as a structure type with a one-byte binary form, while kotlinx
 * serialization handles it through MuteFlagsSerializer. The constructor mirrors the value into a
 * transient Enum8, which serialize writes to a fresh stream. The companion reverses this through
 * Enum8 and MuteFlags.createFromValue and can read a run of boxes packed back to back.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// StructureType MuteFlagsBox

@Serializable
data class MuteFlagsBox constructor(
    // Specialized composites
    @Serializable(with = MuteFlagsSerializer::class)
    public val muteFlags: MuteFlags,
) : StructureType {
    /**
     * Kotlinx serialization skips this field and sees only muteFlags; it is built once from
     * muteFlags.value so the binary path has its wire type ready.
     */
    @Transient
    private val _muteFlags = Enum8(muteFlags.value)

    // Serializing
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val streamSerializable = StreamSerializableStream(byteOrder = byteOrder)

        streamSerializable.serialize(_muteFlags)

        return streamSerializable.getBytes()
    }


    // Deserializing and utils
    companion object {
        /**
         * Width of one box; deserializeArrayFrom slices by it, so a count of three makes three
         * 1-byte requests.
         */
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): MuteFlagsBox {
            val streamDeserializable = StreamSerializableStream(bytes, byteOrder)

            return MuteFlagsBox(
                muteFlags = MuteFlags.createFromValue(Enum8.deserializeFrom(streamDeserializable).get()),
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<MuteFlagsBox> {
            val deserialized = mutableListOf<MuteFlagsBox>()
            val streamDeserializableStream = StreamSerializableStream(bytes, byteOrder)

            // A count of 0 skips the loop and returns an empty array.
            for (i in 0 until count) {
                deserialized.add(deserializeFrom(streamDeserializableStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return deserialized.toTypedArray()
        }
    }

}
