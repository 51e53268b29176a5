/*
 * Stores one distance as a fixed four-byte structure that converts to and from raw bytes.
 * Serializing writes a UInt32 built from distance through a StreamSerializableStream.
 * Deserializing reads one UInt32 back, and the array form cuts the input into consecutive
 * four-byte pieces. Equality and hashing use distance alone.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class LiveWalkingDistance(
    val distance: Long,
) : StructureType {
    public companion object {
        /**
         * The width of one encoded value, which deserializeArrayFrom uses as its step through the
         * input.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 4

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveWalkingDistance {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return LiveWalkingDistance(
                distance = UInt32.deserializeFrom(stream).get()
            )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<LiveWalkingDistance> {
            val result = mutableListOf<LiveWalkingDistance>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each element is decoded from its own four-byte slice, so a count of 3 reads
                // bytes 0 through 11.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    /**
     * Transient keeps this encoding helper out of kotlinx serialization output, and it is built
     * once from distance when the object is constructed.
     */
    @Transient
    private val _distance = UInt32(distance)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_distance)
        return stream.getBytes()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiveWalkingDistance
        return distance == other.distance
    }

    override fun hashCode(): Int = distance.hashCode()
}
