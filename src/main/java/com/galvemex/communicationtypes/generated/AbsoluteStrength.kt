package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.Q0_7

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Structure type holding an absolute strength value.
 */
@Serializable
data class AbsoluteStrength(
        val strength: Q0_7) : StructureType {

    /**
     * Raw signed byte cached for serialize; Transient keeps it out of kotlinx serialization, so
     * only strength appears there.
     */
    @Transient
    private val _strength: SInt8 = strength.rawValue

    companion object {
        /** The byte count of a serialized instance of this class. Use for binary data deserialization. */
        const val SERIALIZED_BYTE_COUNT: Int = 1

        /**
         * Creates an instance of this class by deserializing a given Array of bytes.
         *
         * @param bytes the array of bytes the deserialization should start from.
         * @param byteOrder byte order for deserialization.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): AbsoluteStrength {
            // With a single byte per instance, the byte order does not change the result.
            val stream = StreamSerializableStream(bytes, byteOrder)
            return AbsoluteStrength(strength = Q0_7(rawValue = SInt8.deserializeFrom(stream)))
        }

        /**
         * Creates an Array of instances of this class by deserializing a given Array of bytes.
         *
         * @param bytes the array of bytes the deserialization should start from.
         * @param count the number of instances that will be deserialized.
         * @param byteOrder byte order for deserialization.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<AbsoluteStrength> {
            // Reads count consecutive records from one stream, each SERIALIZED_BYTE_COUNT bytes
            // long; a count of 3 consumes bytes 0 to 2.
            return buildList {
                val stream = StreamSerializableStream(bytes, byteOrder)
                repeat(count) {
                    add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
                }
            }.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // Field order must match deserializeFrom; the single field is written from the cached raw
        // value.
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_strength)

        return stream.getBytes()
    }
}
