/*
 * Holds three integer values and converts them to and from a fixed six-byte wire layout, using the
 * given byte order, which defaults to little-endian when reading. Each value is wrapped in a
 * UInt16 at construction. serialize writes the three wrapped values in declaration order, and
 * deserializeFrom reads them back in that same order, so the two must change together.
 * deserializeArrayFrom cuts consecutive six-byte records out of one buffer and decodes each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Interval Logging Streaming Usage
 *
 */
@Serializable
@OptIn(kotlin.ExperimentalStdlibApi::class)
data class IntervalLoggingStreamingUsage(val mediaStreamer : Int, val btA2dp : Int, val btHfp : Int) : StructureType {
    // Wire representations written by serialize; not part of the serialized form
    @Transient
    private val _mediaStreamer = UInt16(mediaStreamer)
    @Transient
    private val _btA2dp = UInt16(btA2dp)
    @Transient
    private val _btHfp = UInt16(btHfp)

    companion object {
        @OptIn(kotlin.ExperimentalStdlibApi::class)
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingStreamingUsage {
            val s = StreamSerializableStream(bytes, byteOrder)
            val mediaStreamer = UInt16.deserializeFrom(s).get()
            val btA2dp = UInt16.deserializeFrom(s).get()
            val btHfp = UInt16.deserializeFrom(s).get()

            return IntervalLoggingStreamingUsage(mediaStreamer, btA2dp, btHfp)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingStreamingUsage> {
            val array = mutableListOf<IntervalLoggingStreamingUsage>()
            val streamableStream = StreamSerializableStream(bytes, byteOrder)

            for (index in 0 until count) {
                // Each record takes exactly SERIALIZED_BYTE_COUNT bytes. For a count of 2, bytes
                // 0–5 form the first element and bytes 6–11 form the second. A count of 0 returns
                // an empty array.
                val currentBytes = streamableStream.getBytes(IntervalLoggingStreamingUsage.SERIALIZED_BYTE_COUNT)
                array.add(IntervalLoggingStreamingUsage.deserializeFrom(currentBytes, byteOrder))
            }

            return array.toTypedArray()
        }

        // Matches the three two-byte fields written by serialize: 3 × 2 = 6.
        const val SERIALIZED_BYTE_COUNT = 6

    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_mediaStreamer)
        stream.serialize(_btA2dp)
        stream.serialize(_btHfp)
        return stream.getBytes()
    }

    /**
     * Compares only the plain Int properties, because the transient UInt16 fields are built from
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other?.javaClass != javaClass) return false
        other as IntervalLoggingStreamingUsage

        if(other.mediaStreamer != mediaStreamer) return false
        if(other.btA2dp != btA2dp) return false
        if(other.btHfp != btHfp) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal objects always produce equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = mediaStreamer.hashCode()
        result = 31 * result + btA2dp.hashCode()
        result = 31 * result + btHfp.hashCode()
        return result
    }
}
