/*
 * Carries one situation foreign key and converts it to and from a single byte. When the object is
 * built, the key's raw UInt8 is captured in a transient field, and serialize writes that field.
 * deserializeFrom reads one UInt8 and wraps it back in a ForeignKey, so a round trip keeps the raw
 * value.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The situation that is active, as a key into the situation table.
 */
@Serializable
data class ActiveSituation(
    val situationForeignKey: ForeignKey,
) : StructureType {
    /**
     * Taken from the key's raw value at construction and excluded from kotlinx serialization, so
     * only situationForeignKey is carried in that form.
     */
    @Transient
    private val _situationForeignKey: UInt8 = situationForeignKey.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_situationForeignKey)
        return stream.bytes
    }

    companion object {
        /**
         * One UInt8 field, so an array read of count 5 takes exactly 5 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ActiveSituation {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return ActiveSituation(
                situationForeignKey = ForeignKey(UInt8.deserializeFrom(stream)),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ActiveSituation> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
