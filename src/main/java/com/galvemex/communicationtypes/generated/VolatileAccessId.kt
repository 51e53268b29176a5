/*
 * Holds a single volatile access ID as a StructureType that converts to and from bytes. To
 * serialize, the Int goes through a UInt16 wrapper and is written to a StreamSerializableStream in
 * the caller's byte order. Deserializing reverses this and defaults to little-endian. The array
 * reader cuts the input into SERIALIZED_BYTE_COUNT-byte slices and decodes each slice on its own.
 * Equality and hashing use only the Int value.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * StructureType for VolatileAccessId
 */
@Serializable
data class VolatileAccessId(
    val volatileAccessId: Int
) : StructureType
{
    // Built from the constructor value when the object is created, and marked Transient so that
    // kotlinx serialization encodes only the plain Int field.
    @Transient
    private val _volatileAccessId: UInt16 = UInt16(volatileAccessId)


    /**
     * Serialize this StructureType into Bytes
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte>
    {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_volatileAccessId)

        return stream.bytes
    }


    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as VolatileAccessId

        // Only the Int is compared, because the transient wrapper is derived from it and would add
        // nothing.
        return volatileAccessId == other.volatileAccessId
    }


    override fun hashCode(): Int
    {
        return volatileAccessId.hashCode()
    }


    companion object
    {
        // Width of one encoded item, which deserializeArrayFrom uses to cut the input into
        // per-item slices.
        const val SERIALIZED_BYTE_COUNT = 2


        /**
         * Deserialize a VolatileAccessId from Bytes
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): VolatileAccessId
        {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val _volatileAccessId = UInt16.deserializeFrom(stream)

            val volatileAccessId = _volatileAccessId.get()

            return VolatileAccessId(
                volatileAccessId = volatileAccessId,
            )
        }


        /**
         * Deserialize [count] VolatileAccessId from the [bytes]
         */
        @Suppress("unused")
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<VolatileAccessId>
        {
            val list: MutableList<VolatileAccessId> = mutableListOf()
            val stream = StreamSerializableStream(bytes, byteOrder)

            (0 until count).forEach { _ ->
                val sizedBytes = stream.getBytes(SERIALIZED_BYTE_COUNT)
                // Each slice is decoded through its own stream, so with count 3 the loop reads
                // bytes 0-1, 2-3 and 4-5 in turn.
                list.add(deserializeFrom(bytes = sizedBytes, byteOrder = byteOrder))
            }

            return list.toTypedArray()
        }
    }


}
