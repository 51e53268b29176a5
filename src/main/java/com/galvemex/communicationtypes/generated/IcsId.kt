/*
 * Models an identifier of eleven integers and converts it to and from 22 bytes. Construction keeps
 * a UInt16 copy of the values, which serialize writes through a StreamSerializableStream.
 * deserializeFrom reads eleven UInt16 values back, and deserializeArrayFrom splits a buffer into
 * consecutive 22-byte records. Equality and hashing follow the array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class IcsId(
    public val icsIdArray: Array<Int>,
) : StructureType {
    // UInt16 view of icsIdArray, used for the binary stream format
    @Transient
    private val _icsIdArray: Array<UInt16> = icsIdArray.map { UInt16(it) }.toTypedArray()

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(this._icsIdArray, IcsId.ICS_ID_ARRAY_COUNT)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so null and any other type compare unequal.
        if (javaClass != other?.javaClass) return false

        other as IcsId

        // Compares element by element, because a data class compares Array properties by reference
        // and would only match the same instance.
        if (!icsIdArray.contentEquals(other.icsIdArray)) return false

        return true
    }

    override fun hashCode(): Int {
        // Content-based to agree with equals, so equal IDs hash alike.
        return icsIdArray.contentHashCode()
    }

    public companion object {
        public const val ICS_ID_ARRAY_COUNT: Int = 11

        /**
         * Eleven values at two bytes each.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 22

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IcsId {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val icsIdArray = UInt16.deserializeArrayFrom(stream, IcsId.ICS_ID_ARRAY_COUNT).get()
            return IcsId(icsIdArray)
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<IcsId> {
            val results = mutableListOf<IcsId>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat (count) {
                // Each record takes the next 22 bytes, and each is parsed on its own stream. For
                // example, with count 3 the records are bytes 0–21, 22–43 and 44–65.
                val bytes = stream.getBytes(IcsId.SERIALIZED_BYTE_COUNT)
                results.add(IcsId.deserializeFrom(bytes, byteOrder))
            }
            return results.toTypedArray()
        }
    }
}
