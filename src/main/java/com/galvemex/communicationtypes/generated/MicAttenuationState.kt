/*
 * Converts a microphone attenuation flag to and from its one-byte wire form. serialize writes a
 * Bool8 built from the flag into a fresh stream. deserializeFrom reads a Bool8 back and rebuilds
 * the class, and deserializeArrayFrom repeats that for each fixed-size slice.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Serializable microphone attenuation state of 1 byte. */
@Serializable
data class MicAttenuationState(val isAttenuated: Boolean): StructureType {
    /**
     * Kept out of kotlinx serialization, so only isAttenuated appears there; each instance builds
     * this Bool8 from its constructor value.
     */
    @Transient
    private val _isAttenuated = Bool8(isAttenuated)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_isAttenuated)
        return stream.bytes
    }

    companion object {
        /**
         * Slice width that deserializeArrayFrom uses to step through packed elements.
         */
        const val SERIALIZED_BYTE_COUNT = 1

        /** Deserializes a MicAttenuationState from a stream of bytes. */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): MicAttenuationState {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val value = Bool8.deserializeFrom(stream)      

            return MicAttenuationState(value.get())
        }

        /** Deserializes byte array values of count MicAttenuationState objects from a stream of bytes. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<MicAttenuationState> {
            val structArray = arrayListOf<MicAttenuationState>()
            // Each loop pass takes the next SERIALIZED_BYTE_COUNT bytes from this single stream,
            // so count 3 decodes bytes 0, 1 and 2, and count 0 returns an empty array.
            val stream = StreamSerializableStream(bytes, byteOrder)

            (0 until count).forEach { _ ->
                structArray.add(deserializeFrom(stream.getBytes(MicAttenuationState.SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return structArray.toTypedArray()
        }
    }
}
