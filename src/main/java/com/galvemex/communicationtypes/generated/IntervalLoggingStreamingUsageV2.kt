/*
 * Encodes one interval's usage per streaming source as seven UInt16 values. Each Int property gets
 * a transient UInt16 wrapper at construction. serialize writes the wrappers in declaration order,
 * and deserializeFrom reads seven two-byte values in the same order. The field lists must
 * therefore stay aligned with the 14-byte SERIALIZED_BYTE_COUNT.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Interval logging of the streaming usage per streaming source.
 */
@Serializable
data class IntervalLoggingStreamingUsageV2(
    val mediaStreamer: Int,
    val btA2dp: Int,
    val btHfpPhone: Int,
    val btHfpVoiceAssistance: Int,
    val rogerSchool: Int,
    val rogerAdult: Int,
    val airstreamMic: Int,
) : StructureType {
    /**
     * Transient, so kotlinx serialization and data-class equality use only the Int properties.
     */
    @Transient
    private val _mediaStreamer: UInt16 = UInt16(mediaStreamer)
    @Transient
    private val _btA2dp: UInt16 = UInt16(btA2dp)
    @Transient
    private val _btHfpPhone: UInt16 = UInt16(btHfpPhone)
    @Transient
    private val _btHfpVoiceAssistance: UInt16 = UInt16(btHfpVoiceAssistance)
    @Transient
    private val _rogerSchool: UInt16 = UInt16(rogerSchool)
    @Transient
    private val _rogerAdult: UInt16 = UInt16(rogerAdult)
    @Transient
    private val _airstreamMic: UInt16 = UInt16(airstreamMic)

    /**
     * byteOrder decides how each two-byte value is laid out; little-endian, for example, puts the
     * low byte first.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_mediaStreamer)
        stream.serialize(_btA2dp)
        stream.serialize(_btHfpPhone)
        stream.serialize(_btHfpVoiceAssistance)
        stream.serialize(_rogerSchool)
        stream.serialize(_rogerAdult)
        stream.serialize(_airstreamMic)
        return stream.bytes
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT: Int = 14

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingStreamingUsageV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Following argument order, mediaStreamer reads bytes 0-1, btA2dp reads bytes 2-3 and
            // airstreamMic reads bytes 12-13.
            return IntervalLoggingStreamingUsageV2(
                mediaStreamer = UInt16.deserializeFrom(stream).get(),
                btA2dp = UInt16.deserializeFrom(stream).get(),
                btHfpPhone = UInt16.deserializeFrom(stream).get(),
                btHfpVoiceAssistance = UInt16.deserializeFrom(stream).get(),
                rogerSchool = UInt16.deserializeFrom(stream).get(),
                rogerAdult = UInt16.deserializeFrom(stream).get(),
                airstreamMic = UInt16.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingStreamingUsageV2> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Three records need 42 bytes of input.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
