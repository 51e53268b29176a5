/*
 * Holds four exercise-minute counts, moderate and vigorous, each split into manual and automatic,
 * and converts them to and from bytes. Each Int is wrapped in a UInt16 at construction, serialize
 * writes those wrappers in declaration order, and deserializeFrom reads them back in the same
 * order; deserializeArrayFrom cuts a buffer into fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class LiveExerciseMinutes(
    val moderateExerciseManual: Int,
    val moderateExerciseAutomatic: Int,
    val vigorousExerciseManual: Int,
    val vigorousExerciseAutomatic: Int,
) : StructureType {
    /**
     * Fields are written in constructor order; any reorder here must be mirrored in
     * deserializeFrom, or values land in the wrong fields.
     */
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
         * Byte order defaults to little endian here, while serialize demands one explicitly, so it
         * must match how the bytes were written.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveExerciseMinutes {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            return LiveExerciseMinutes(
                moderateExerciseManual = UInt16.deserializeFrom(stream).get(),
                moderateExerciseAutomatic = UInt16.deserializeFrom(stream).get(),
                vigorousExerciseManual = UInt16.deserializeFrom(stream).get(),
                vigorousExerciseAutomatic = UInt16.deserializeFrom(stream).get(),
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<LiveExerciseMinutes> {
            return mutableListOf<LiveExerciseMinutes>()
                .also { list ->
                    val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
                    // Each pass takes SERIALIZED_BYTE_COUNT bytes from the shared stream, so count
                    // 3 reads bytes 0–7, 8–15 and 16–23; count 0 returns an empty array.
                    repeat(count) {
                        list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
                    }
                }
                .toTypedArray()
        }

        /**
         * Four fields in eight bytes, two per field.
         */
        const val SERIALIZED_BYTE_COUNT = 8
    }

    /**
     * Transient keeps these wrappers out of kotlinx serialization, which encodes only the Int
     * properties.
     */
    @Transient
    private val _moderateExerciseManual: UInt16 = UInt16(this.moderateExerciseManual)

    @Transient
    private val _moderateExerciseAutomatic: UInt16 = UInt16(this.moderateExerciseAutomatic)

    @Transient
    private val _vigorousExerciseManual: UInt16 = UInt16(this.vigorousExerciseManual)

    @Transient
    private val _vigorousExerciseAutomatic: UInt16 = UInt16(this.vigorousExerciseAutomatic)
}
