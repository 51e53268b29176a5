/*
 * Holds one mute flag as a structure type with a single-byte binary form, alongside ordinary
 * kotlinx serialization of isMuted. The boolean is mirrored into a transient Bool8, which
 * serialize writes to a new stream in the requested byte order. The companion rebuilds a MuteState
 * from a Bool8 and can read several packed states from one array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// StructureType MuteState

@Serializable
data class MuteState constructor(
    // Standard composites
    public val isMuted: Boolean,
) : StructureType {
    @Transient
    private val _isMuted = Bool8(isMuted)

    // Serializing
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val streamSerializable = StreamSerializableStream(byteOrder = byteOrder)

        streamSerializable.serialize(_isMuted)

        return streamSerializable.getBytes()
    }


    // Deserializing and utils
    companion object {
        const val SERIALIZED_BYTE_COUNT = 1

        /**
         * Byte order defaults to little endian; the whole array goes into a new stream and one
         * Bool8 is read from its start.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): MuteState {
            val streamDeserializable = StreamSerializableStream(bytes, byteOrder)

            return MuteState(
                isMuted = Bool8.deserializeFrom(streamDeserializable).get(),
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<MuteState> {
            val deserialized = mutableListOf<MuteState>()
            val streamDeserializableStream = StreamSerializableStream(bytes, byteOrder)

            // With a count of 0 the result is empty; otherwise each pass requests
            // SERIALIZED_BYTE_COUNT bytes from the shared stream and decodes them through a stream
            // of their own.
            for (i in 0 until count) {
                deserialized.add(deserializeFrom(streamDeserializableStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return deserialized.toTypedArray()
        }
    }

}
