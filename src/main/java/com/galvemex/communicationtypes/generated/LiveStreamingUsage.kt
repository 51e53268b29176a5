/*
 * Holds seven per-source streaming counters and converts them to and from a 28-byte record. Each
 * Long is wrapped as UInt32 when the instance is built. serialize writes the wrappers in
 * constructor order, and deserializeFrom reads seven UInt32 values back in that same order.
 * deserializeArrayFrom splits a buffer into consecutive 28-byte records and decodes each through
 * deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Live streaming usage per streaming source, in seconds.
 */
@Serializable
data class LiveStreamingUsage(
    val mediaStreamer: Long,
    val btA2dp: Long,
    val btHfpPhone: Long,
    val btHfpVoiceAssistance: Long,
    val rogerSchool: Long,
    val rogerAdult: Long,
    val airstreamMic: Long,
) : StructureType {
    /**
     * Only the Long properties go into the kotlinx format. These wrappers are left out of it and
     * out of equals, hashCode and copy, and are rebuilt from the Long values each time an instance
     * is constructed.
     */
    @Transient
    private val _mediaStreamer: UInt32 = UInt32(mediaStreamer)
    @Transient
    private val _btA2dp: UInt32 = UInt32(btA2dp)
    @Transient
    private val _btHfpPhone: UInt32 = UInt32(btHfpPhone)
    @Transient
    private val _btHfpVoiceAssistance: UInt32 = UInt32(btHfpVoiceAssistance)
    @Transient
    private val _rogerSchool: UInt32 = UInt32(rogerSchool)
    @Transient
    private val _rogerAdult: UInt32 = UInt32(rogerAdult)
    @Transient
    private val _airstreamMic: UInt32 = UInt32(airstreamMic)

    /**
     * The order of these writes is the byte layout. Adding or moving a field means changing
     * deserializeFrom and SERIALIZED_BYTE_COUNT along with it.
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
        /**
         * 7 fields × 4 bytes = 28.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 28

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveStreamingUsage {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return LiveStreamingUsage(
                mediaStreamer = UInt32.deserializeFrom(stream).get(),
                btA2dp = UInt32.deserializeFrom(stream).get(),
                btHfpPhone = UInt32.deserializeFrom(stream).get(),
                btHfpVoiceAssistance = UInt32.deserializeFrom(stream).get(),
                rogerSchool = UInt32.deserializeFrom(stream).get(),
                rogerAdult = UInt32.deserializeFrom(stream).get(),
                airstreamMic = UInt32.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<LiveStreamingUsage> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each slice is decoded through its own stream inside deserializeFrom. With count 2
            // the records are bytes 0–27 and 28–55.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
