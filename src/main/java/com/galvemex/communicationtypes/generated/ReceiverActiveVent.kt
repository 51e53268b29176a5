/*
 * Represents a single availability flag that is encoded as one Bool8 byte. serialize writes the
 * Bool8 into a new stream using the requested byte order. deserializeFrom reads one Bool8 and
 * rebuilds the flag from it. deserializeArrayFrom reads count back-to-back one-byte records from
 * one buffer.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ReceiverActiveVent(val available: Boolean) : StructureType {

    companion object {
        /**
         * The number of bytes for serialized instances of this type
         */
        const val SERIALIZED_BYTE_COUNT: Int = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ReceiverActiveVent {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Only the first Bool8 in bytes is read, and any bytes after it are ignored.
            val availableResult = Bool8.deserializeFrom(stream)

            return ReceiverActiveVent(availableResult.get())
        }

        /**
         * A convenience function which iterates [deserializeFrom]
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ReceiverActiveVent> {
            val results = ArrayList<ReceiverActiveVent>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes and decodes them separately;
            // count 2 reads bytes 0 and 1, and count 0 returns an empty array.
            for (i in 1 .. count) {
                val bytesForStructure = stream.getBytes(SERIALIZED_BYTE_COUNT)
                results.add(deserializeFrom(bytesForStructure, byteOrder))
            }

            return results.toTypedArray()
        }
    }

    /**
     * Excluded from kotlinx serialization, so the encoded form keeps only available; this wire
     * wrapper is derived from it at construction and reused by serialize.
     */
    @Transient
    private val _available: Bool8 = Bool8(available)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_available)

        return stream.getBytes()
    }
}
