/*
 * Encodes one distance value as a fixed 4-byte binary record and decodes it again, in a byte order
 * the caller chooses. On write, serialize passes the UInt32 wrapper, built once from distance at
 * construction, to a stream and returns its bytes. On read, the companion builds a stream over the
 * input, reads a UInt32 and rebuilds the class from its value. deserializeArrayFrom decodes a run
 * of records back to back.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class LiveRunningDistance(
    public val distance: Long
) : StructureType {
    // Wire representation of distance; not part of the serial form
    @Transient
    private val _distance = UInt32(distance)

    /**
     * The output follows the distance given to the constructor, since the wrapper is never rebuilt
     * afterwards.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_distance)

        return stream.getBytes()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LiveRunningDistance

        // Only distance is compared, and the wrapper is derived from it, so equals and hashCode
        // agree.
        return distance == other.distance
    }

    override fun hashCode(): Int {
        return distance.hashCode()
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 4

        /**
         * Reads one record from the start of bytes, little-endian unless another order is passed.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveRunningDistance {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val _distance = UInt32.deserializeFrom(stream)

            return LiveRunningDistance(_distance.get())
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<LiveRunningDistance> {
            val list = mutableListOf<LiveRunningDistance>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // A count of zero or less skips the loop and returns an empty array.
            for (i in 0 until count) {
                // A single stream created before the loop is asked for SERIALIZED_BYTE_COUNT bytes
                // per record, so records are taken from it one after another.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
