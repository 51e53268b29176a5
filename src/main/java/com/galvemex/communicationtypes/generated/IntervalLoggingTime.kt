/*
 * Holds one interval logging record (boot cycle id, start time, duration) and converts it to and
 * from a fixed 9-byte wire form. Each field is wrapped at construction in an unsigned fixed-width
 * type. serialize writes these wrappers to a stream in field order, and the companion reads them
 * back in the same order, so both sides must agree on order and byte order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class IntervalLoggingTime(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int
) : StructureType {

    // Wire representations of the fields, not part of the serialized form
    @Transient
    private val _bootCycleId = UInt32(bootCycleId)

    @Transient
    private val _startTime = UInt24(startTime)

    @Transient
    private val _duration = UInt16(duration)

    /**
     * The write order bootCycleId, startTime, duration must match the read order in
     * deserializeFrom, or the fields would be read from the wrong bytes.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this@IntervalLoggingTime._bootCycleId)
        stream.serialize(this@IntervalLoggingTime._startTime)
        stream.serialize(this@IntervalLoggingTime._duration)
        return stream.bytes
    }

    companion object {
        /**
         * 4 + 3 + 2 bytes from the 32-, 24- and 16-bit wrappers.
         */
        const val SERIALIZED_BYTE_COUNT = 9

        /**
         * Byte order defaults to little-endian here, but serialize has no default, so a round trip
         * in another order must pass it both ways.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingTime {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return IntervalLoggingTime(
                bootCycleId = UInt32.deserializeFrom(stream).get(),
                startTime = UInt24.deserializeFrom(stream).get(),
                duration = UInt16.deserializeFrom(stream).get()
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingTime> {
            val result = mutableListOf<IntervalLoggingTime>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each element is read from its own 9-byte slice of the shared stream, so record i
                // starts at byte i*9; a count of 0 yields an empty array.
                result.add(IntervalLoggingTime.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }
}
