/*
 * Holds step counts for three activity levels and converts them to and from a fixed six-byte
 * binary form. Each count is also kept wrapped as a UInt16 that kotlinx serialization skips.
 * serialize writes these low, medium, high in the given byte order, and deserializeFrom reads them
 * back in the same order. deserializeArrayFrom walks one buffer record by record, giving each
 * record's bytes to deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Total step count split up into activity levels.
 */
@Serializable
data class IntervalLoggingStepCount(
    /**
     * Total step count achieved with low activity.
     */
    val lowActivity: Int,
    /**
     * Total step count achieved with medium activity.
     */
    val mediumActivity: Int,
    /**
     * Total step count achieved with high activity.
     */
    val highActivity: Int,
) : StructureType {
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lowActivity)
        stream.serialize(_mediumActivity)
        stream.serialize(_highActivity)
        return stream.getBytes()
    }

    companion object {
        /**
         * Three two-byte UInt16 fields give 3 × 2 = 6 bytes per record.
         */
        const val SERIALIZED_BYTE_COUNT = 6

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingStepCount {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val lowActivity = UInt16.deserializeFrom(stream).get()
            val mediumActivity = UInt16.deserializeFrom(stream).get()
            val highActivity = UInt16.deserializeFrom(stream).get()
            return IntervalLoggingStepCount(lowActivity, mediumActivity, highActivity)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingStepCount> {
            // With count 0 the loop does not run and an empty array is returned.
            val result = mutableListOf<IntervalLoggingStepCount>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            (0 until count).forEach { _ ->
                result += IntervalLoggingStepCount.deserializeFrom(stream.getBytes(IntervalLoggingStepCount.SERIALIZED_BYTE_COUNT), byteOrder)
            }
            return result.toTypedArray()
        }
    }

    @Transient
    private val _lowActivity = UInt16(lowActivity)

    @Transient
    private val _mediumActivity = UInt16(mediumActivity)

    @Transient
    private val _highActivity = UInt16(highActivity)
}
