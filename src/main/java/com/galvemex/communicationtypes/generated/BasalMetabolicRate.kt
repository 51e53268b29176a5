/*
 * Holds a basal metabolic rate as an Int and converts it to and from a two-byte unsigned field.
 * The Int is wrapped in a transient UInt16 when the object is built, and serialize writes it in
 * the chosen byte order. deserializeFrom reads a UInt16 and unwraps it with get().
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The wearer's basal metabolic rate, which the device uses for its energy expenditure.
 */
@Serializable
data class BasalMetabolicRate(
    val basalMetabolicRate: Int,
) : StructureType {
    /**
     * Built from the Int at construction. Whatever UInt16 does with a value outside its range
     * therefore happens when the object is created, not when it is serialized.
     */
    @Transient
    private val _basalMetabolicRate = UInt16(basalMetabolicRate)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_basalMetabolicRate)
        return stream.bytes
    }

    companion object {
        /**
         * One UInt16 field.
         */
        const val SERIALIZED_BYTE_COUNT = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BasalMetabolicRate {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return BasalMetabolicRate(UInt16.deserializeFrom(stream).get())
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BasalMetabolicRate> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Three records take six bytes, two per record, each read in the byte order given.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
