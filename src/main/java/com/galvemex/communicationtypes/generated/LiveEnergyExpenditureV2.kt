/*
 * Holds four energy counters and converts them to and from a byte record. serialize writes the
 * four UInt16 wrappers into a StreamSerializableStream in constructor order. deserializeFrom reads
 * four UInt16 values from a stream over the given bytes in that same order. The wrappers are built
 * from the constructor values whenever an instance is made, so serialize needs nothing but the
 * instance. deserializeArrayFrom cuts a buffer into fixed-size records and decodes each one on its
 * own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Energy expenditure since boot, normal and resting, with the automatically and manually detected exercise minutes.
 */
@Serializable
data class LiveEnergyExpenditureV2(
    val normal: Int,
    val resting: Int,
    val exerciseMinutesAutomatic: Int,
    val exerciseMinutesManual: Int,
) : StructureType {
    /**
     * The caller must choose the byte order here, since there is no default. Pass
     * ByteOrder.LITTLE_ENDIAN to get bytes that deserializeFrom reads back without a byteOrder
     * argument.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_normal)
        stream.serialize(_resting)
        stream.serialize(_exerciseMinutesAutomatic)
        stream.serialize(_exerciseMinutesManual)
        return stream.getBytes()
    }

    companion object {
        /**
         * Four UInt16 fields of 2 bytes each.
         */
        const val SERIALIZED_BYTE_COUNT = 8

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveEnergyExpenditureV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return LiveEnergyExpenditureV2(
                normal = UInt16.deserializeFrom(stream).get(),
                resting = UInt16.deserializeFrom(stream).get(),
                exerciseMinutesAutomatic = UInt16.deserializeFrom(stream).get(),
                exerciseMinutesManual = UInt16.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<LiveEnergyExpenditureV2> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // With count 3 the records are bytes 0–7, 8–15 and 16–23. Count 0 returns an empty
            // array and reads nothing.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }

    /**
     * These wrappers stay out of the kotlinx format. As body properties they also stay out of the
     * data class equals, hashCode and copy.
     */
    @Transient
    private val _normal = UInt16(normal)

    @Transient
    private val _resting = UInt16(resting)

    @Transient
    private val _exerciseMinutesAutomatic = UInt16(exerciseMinutesAutomatic)

    @Transient
    private val _exerciseMinutesManual = UInt16(exerciseMinutesManual)
}
