/*
 * Holds the number of hours of operation with automatic acclimatization and converts it to and
 * from a two-byte UInt16 field. The Int is wrapped in a transient UInt16 when the object is built,
 * and serialize writes it in the chosen byte order. deserializeFrom reads a UInt16 and returns its
 * Int value through get().
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Hours of operation with automatic acclimatization.
 */
@Serializable
data class DataLoggingAcclimatization(
    val automaticAcclimatizationHoursOfOperation: Int,
) : StructureType {
    /**
     * Skipped by kotlinx serialization, so only the public Int is carried in that form.
     */
    @Transient
    private val _automaticAcclimatizationHoursOfOperation: UInt16 = UInt16(automaticAcclimatizationHoursOfOperation)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_automaticAcclimatizationHoursOfOperation)
        return stream.bytes
    }

    companion object {
        /**
         * One UInt16 field, so a read of count 4 takes 8 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingAcclimatization {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return DataLoggingAcclimatization(
                automaticAcclimatizationHoursOfOperation = UInt16.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DataLoggingAcclimatization> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Records are taken back to back, so record two starts at byte 2.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
