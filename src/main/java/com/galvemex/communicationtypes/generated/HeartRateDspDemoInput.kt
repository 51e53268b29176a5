/*
 * Converts a heart-rate demo record to and from a packed binary form. Each field is wrapped in a
 * wire type at construction, serialize writes the wrappers in declaration order, and the companion
 * reads them back in that same order. Both paths must keep the field order identical.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class HeartRateDspDemoInput(
    val active: Boolean,
    val heartRate: Short,
    val qualityFactor: Byte,
): StructureType {
    companion object {
        /**
         * Used by deserializeArrayFrom as the size of one record when stepping through packed
         * records, so it must match what serialize writes.
         */
        const val SERIALIZED_BYTE_COUNT = 3

        /**
         * Reads active, heartRate and qualityFactor in that order from a fresh stream over bytes,
         * mirroring serialize.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HeartRateDspDemoInput {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return HeartRateDspDemoInput(
                Bool8.deserializeFrom(stream).get(),
                UInt8.deserializeFrom(stream).get(),
                SInt8.deserializeFrom(stream).get(),
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HeartRateDspDemoInput> {
            val array = mutableListOf<HeartRateDspDemoInput>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each iteration takes SERIALIZED_BYTE_COUNT bytes from the shared stream for one
                // record; a count of 0 returns an empty array.
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return array.toTypedArray()
        }
    }

    // Wire representations used for binary serialization; excluded from kotlinx serialization.
    @Transient
    private val _active = Bool8(active)
    @Transient
    private val _heartRate = UInt8(heartRate)
    @Transient
    private val _qualityFactor = SInt8(qualityFactor)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The write order here is the wire layout that deserializeFrom depends on.
        stream.serialize(_active)
        stream.serialize(_heartRate)
        stream.serialize(_qualityFactor)
        return stream.getBytes()
    }
}
