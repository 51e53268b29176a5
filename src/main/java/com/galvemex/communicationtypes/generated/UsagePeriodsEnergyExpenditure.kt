/*
 * Packs three 16-bit values (normal, automatic exercise minutes and manual exercise minutes) into
 * a fixed 6-byte record and reads them back. serialize and deserializeFrom walk the fields in the
 * same order through a StreamSerializableStream, so reordering one side without the other breaks
 * decoding. deserializeArrayFrom cuts a buffer into consecutive 6-byte records and decodes each
 * one with deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UsagePeriodsEnergyExpenditure(
    val normal: Int,
    val exerciseMinutesAutomatic: Int,
    val exerciseMinutesManual: Int
): StructureType {

    @Transient private val _normal = UInt16(normal)
    @Transient private val _exerciseMinutesAutomatic = UInt16(exerciseMinutesAutomatic)
    @Transient private val _exerciseMinutesManual = UInt16(exerciseMinutesManual)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_normal)
        stream.serialize(_exerciseMinutesAutomatic)
        stream.serialize(_exerciseMinutesManual)
        return stream.getBytes()
    }


    companion object {
        /**
         * This is three UInt16 fields at 2 bytes each, and deserializeArrayFrom relies on it to
         * step from one record to the next.
         */
        const val SERIALIZED_BYTE_COUNT = 6
        /**
         * The default is little-endian, while serialize always takes its byte order from the
         * caller.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsagePeriodsEnergyExpenditure {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val normal = UInt16.deserializeFrom(stream).get()
            val exerciseMinutesAutomatic = UInt16.deserializeFrom(stream).get()
            val exerciseMinutesManual = UInt16.deserializeFrom(stream).get()

            return UsagePeriodsEnergyExpenditure(normal, exerciseMinutesAutomatic, exerciseMinutesManual)
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsagePeriodsEnergyExpenditure> {
            val elements = mutableListOf<UsagePeriodsEnergyExpenditure>()

            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each pass takes the next 6 bytes, so a count of 3 consumes bytes 0 to 17.
                // byteOrder is passed again because each slice is decoded through its own new
                // stream.
                elements.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return elements.toTypedArray()
        }
    }
}
