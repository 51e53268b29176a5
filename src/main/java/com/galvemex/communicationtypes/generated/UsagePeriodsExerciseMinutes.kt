/*
 * Holds four exercise-minute counts and converts them to and from an 8-byte record. Each Int is
 * wrapped in a UInt16 at construction. serialize writes the wrappers through a
 * StreamSerializableStream in declaration order, and deserializeFrom reads them back in the same
 * order, so changing either order swaps fields on the wire. deserializeArrayFrom splits a buffer
 * into consecutive 8-byte slices and parses each one on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Exercise minutes of a usage period, moderate and vigorous, manual and automatic.
 */
@Serializable
data class UsagePeriodsExerciseMinutes(
    val moderateExerciseManual: Int,
    val moderateExerciseAutomatic: Int,
    val vigorousExerciseManual: Int,
    val vigorousExerciseAutomatic: Int,
) : StructureType {
    @Transient
    private val _moderateExerciseManual: UInt16 = UInt16(moderateExerciseManual)
    @Transient
    private val _moderateExerciseAutomatic: UInt16 = UInt16(moderateExerciseAutomatic)
    @Transient
    private val _vigorousExerciseManual: UInt16 = UInt16(vigorousExerciseManual)
    @Transient
    private val _vigorousExerciseAutomatic: UInt16 = UInt16(vigorousExerciseAutomatic)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_moderateExerciseManual)
        stream.serialize(_moderateExerciseAutomatic)
        stream.serialize(_vigorousExerciseManual)
        stream.serialize(_vigorousExerciseAutomatic)
        return stream.bytes
    }

    companion object {
        /**
         * Four fields of two bytes each.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 8

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsagePeriodsExerciseMinutes {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return UsagePeriodsExerciseMinutes(
                moderateExerciseManual = UInt16.deserializeFrom(stream).get(),
                moderateExerciseAutomatic = UInt16.deserializeFrom(stream).get(),
                vigorousExerciseManual = UInt16.deserializeFrom(stream).get(),
                vigorousExerciseAutomatic = UInt16.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsagePeriodsExerciseMinutes> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Every slice comes from one shared stream, so records are read back to back. A count
            // of 3 takes bytes 0–7, 8–15 and 16–23, and a count of 0 returns an empty array.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
