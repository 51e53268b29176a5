/*
 * Encodes one interval's activity and body-position times as seven consecutive UInt16 values.
 * Construction wraps each Int in a UInt16 field. serialize writes the fields in constructor order,
 * and deserializeFrom reads them back in that same order. The constructor, serialize and
 * deserializeFrom must therefore change together to keep the 14-byte layout.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Time of one log interval split up into activity levels and body positions, in the field order
 * of LiveActivityTime.
 */
@Serializable
data class IntervalLoggingActivityTime(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val noActivity: Int,
    val uprightPosition: Int,
    val recumbentPosition: Int,
    val offBodyDetection: Int,
) : StructureType {
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // A new stream is built on each call, so serialize keeps no state between calls and can be
        // called repeatedly.
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lowActivity)
        stream.serialize(_mediumActivity)
        stream.serialize(_highActivity)
        stream.serialize(_noActivity)
        stream.serialize(_uprightPosition)
        stream.serialize(_recumbentPosition)
        stream.serialize(_offBodyDetection)
        return stream.getBytes()
    }

    companion object {
        /**
         * Seven UInt16 fields of 2 bytes each.
         */
        const val SERIALIZED_BYTE_COUNT = 14

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingActivityTime {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each UInt16.deserializeFrom advances the same stream by two bytes, so argument order
            // fixes the byte offsets: lowActivity at 0, mediumActivity at 2, and so on up to
            // offBodyDetection at 12.
            return IntervalLoggingActivityTime(
                lowActivity = UInt16.deserializeFrom(stream).get(),
                mediumActivity = UInt16.deserializeFrom(stream).get(),
                highActivity = UInt16.deserializeFrom(stream).get(),
                noActivity = UInt16.deserializeFrom(stream).get(),
                uprightPosition = UInt16.deserializeFrom(stream).get(),
                recumbentPosition = UInt16.deserializeFrom(stream).get(),
                offBodyDetection = UInt16.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingActivityTime> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Three records read 42 bytes, and each slice is decoded with a new stream in the same
            // byte order.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }

    /**
     * These wrappers are transient, so kotlinx serialization sees only the seven Int properties;
     * data-class equality also ignores them, since it uses only constructor properties.
     */
    @Transient
    private val _lowActivity = UInt16(lowActivity)
    @Transient
    private val _mediumActivity = UInt16(mediumActivity)
    @Transient
    private val _highActivity = UInt16(highActivity)
    @Transient
    private val _noActivity = UInt16(noActivity)
    @Transient
    private val _uprightPosition = UInt16(uprightPosition)
    @Transient
    private val _recumbentPosition = UInt16(recumbentPosition)
    @Transient
    private val _offBodyDetection = UInt16(offBodyDetection)
}
