/*
 * Holds an action's duration in milliseconds and converts it to and from a two-byte binary form.
 * serialize writes the raw duration value to a stream in the caller's byte order. deserializeFrom
 * reads a UInt16 and wraps it as Milliseconds. deserializeArrayFrom decodes records one after
 * another from a single stream. Both readers default to little-endian.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.semantictypes.Milliseconds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * StartImplantConditioningAction struct
 */
@Serializable
data class StartImplantConditioningAction(
    @SerialName("duration")
    val duration: Milliseconds,
) : StructureType {
    /**
     * Marked Transient so that kotlinx serialization emits only the "duration" field, not this raw
     * copy.
     */
    @Transient
    private val _duration = duration.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_duration)

        return stream.getBytes()
    }

    companion object {
        /**
         * One record is just the UInt16 duration, so three records take 6 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): StartImplantConditioningAction {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val duration = Milliseconds(UInt16.deserializeFrom(stream))

            val startImplantConditioningAction = StartImplantConditioningAction(
                duration = duration,
            )

            return startImplantConditioningAction
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<StartImplantConditioningAction> {
            val result = mutableListOf<StartImplantConditioningAction>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            for (i in 0 until count) {
                // Each pass asks the shared stream for SERIALIZED_BYTE_COUNT bytes and decodes
                // them as one record. A count of 0 skips the loop and returns an empty array.
                result.add(deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }

            return result.toTypedArray()
        }
    }
}
