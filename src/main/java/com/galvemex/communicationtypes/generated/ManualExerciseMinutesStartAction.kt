/*
 * Holds a one-byte timeout action and converts it to and from bytes. The timeout is wrapped once
 * as a UInt8, and serialize writes only that wrapper to a fresh stream. The companion reads it
 * back one element at a time, taking a fixed byte count per element.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ManualExerciseMinutesStartAction(
    public val timeout: Short
) : StructureType {

    /**
     * Transient keeps the wrapper out of kotlinx serialization; it is rebuilt from timeout
     * whenever an instance is constructed.
     */
    @Transient
    private val _timeout: UInt8 = UInt8(timeout)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_timeout)
        return stream.getBytes()
    }

    companion object
    {
        // Matches the single UInt8 written by serialize and sets how many bytes each array element
        // consumes.
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ManualExerciseMinutesStartAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val timeout = run {
                UInt8.deserializeFrom(stream).get()
            }
            return ManualExerciseMinutesStartAction(
                timeout = timeout
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ManualExerciseMinutesStartAction> {
            val elements: MutableList<ManualExerciseMinutesStartAction> = mutableListOf<ManualExerciseMinutesStartAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Every pass asks the same stream for SERIALIZED_BYTE_COUNT bytes; for example, a
                // count of 3 asks for 1 byte three times, 3 bytes in total.
                elements += deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
            }
            return elements.toTypedArray()
        }
    }
}
