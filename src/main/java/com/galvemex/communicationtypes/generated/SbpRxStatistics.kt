/*
 * Converts a receive-statistics record between typed fields and a fixed-layout byte array. The
 * constructor wraps each value in a UInt32 or UInt8 holder. serialize writes those holders into a
 * StreamSerializableStream in declaration order, and the companion's deserializeFrom reads them
 * back in the same order before calling the constructor. deserializeArrayFrom splits a buffer into
 * consecutive fixed-size records and decodes each one. equals, hashCode and toString are
 * overridden so the two array fields are handled by content rather than by reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SbpRxStatistics(
    val pktSuccess: Long,
    val pktLost: Long,
    val audioFramesSuccess: Long,
    val audioFramesLost: Long,
    val badAudioTransitions: Long,
    val channelMap: Array<Short>,
    val reserved: Array<Short>
) : StructureType
{
    // Wrapped copies are built once at construction. @Transient keeps them out of kotlinx
    // serialization, which then sees only the constructor properties.
    @Transient
    private val _pktSuccess: UInt32 = UInt32(pktSuccess)
    @Transient
    private val _pktLost: UInt32 = UInt32(pktLost)
    @Transient
    private val _audioFramesSuccess: UInt32 = UInt32(audioFramesSuccess)
    @Transient
    private val _audioFramesLost: UInt32 = UInt32(audioFramesLost)
    @Transient
    private val _badAudioTransitions: UInt32 = UInt32(badAudioTransitions)
    @Transient
    private val _channelMap: Array<UInt8> = channelMap.map { UInt8(it) }.toTypedArray()
    @Transient
    private val _reserved: Array<UInt8> = reserved.map { UInt8(it) }.toTypedArray()

    // Writes the five counters, then the channelMap entries, then the reserved entries. This order
    // must match deserializeFrom exactly, or values would be read back into the wrong fields.
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_pktSuccess)
        stream.serialize(_pktLost)
        stream.serialize(_audioFramesSuccess)
        stream.serialize(_audioFramesLost)
        stream.serialize(_badAudioTransitions)
        // The expected element count comes from the constant rather than from the length of the
        // supplied array.
        stream.serializeArray(_channelMap, CHANNEL_MAP_COUNT)
        stream.serializeArray(_reserved, RESERVED_COUNT)
        return stream.bytes
    }

    companion object {
        const val CHANNEL_MAP_COUNT: Int = 5
        const val RESERVED_COUNT: Int = 3
        /**
         * Per-record stride used by deserializeArrayFrom: five 4-byte counters plus eight 1-byte
         * entries gives 20 + 8 = 28. Adding or resizing a field means updating this value too.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 28

        /**
         * Reads the fields in the same order that serialize writes them. Byte order defaults to
         * little-endian when the caller does not pass one.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): SbpRxStatistics {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val pktSuccess = UInt32.deserializeFrom(stream).get()
            val pktLost = UInt32.deserializeFrom(stream).get()
            val audioFramesSuccess = UInt32.deserializeFrom(stream).get()
            val audioFramesLost = UInt32.deserializeFrom(stream).get()
            val badAudioTransitions = UInt32.deserializeFrom(stream).get()
            val channelMap = UInt8.deserializeArrayFrom(stream, CHANNEL_MAP_COUNT).get()
            val reserved = UInt8.deserializeArrayFrom(stream, RESERVED_COUNT).get()

            return SbpRxStatistics(
                pktSuccess,
                pktLost,
                audioFramesSuccess,
                audioFramesLost,
                badAudioTransitions,
                channelMap,
                reserved
            )
        }

        /**
         * Takes SERIALIZED_BYTE_COUNT bytes per record from one shared stream and decodes each
         * slice on its own, so record i starts at byte 28 * i. A count of 0 returns an empty
         * array.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<SbpRxStatistics> {
            val array = mutableListOf<SbpRxStatistics>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count)
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            return array.toTypedArray()
        }
    }

    // The arrays are compared with contentEquals because the default data-class equals would
    // compare them by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SbpRxStatistics) return false
        if (pktSuccess != other.pktSuccess) return false
        if (pktLost != other.pktLost) return false
        if (audioFramesSuccess != other.audioFramesSuccess) return false
        if (audioFramesLost != other.audioFramesLost) return false
        if (badAudioTransitions != other.badAudioTransitions) return false
        if (!channelMap.contentEquals(other.channelMap)) return false
        if (!reserved.contentEquals(other.reserved)) return false

        return true
    }

    // Combines the same fields that equals checks, using contentHashCode for the arrays, so equal
    // instances always produce equal hashes.
    override fun hashCode(): Int {
        var result = pktSuccess.hashCode()
        result = 31 * result + pktLost.hashCode()
        result = 31 * result + audioFramesSuccess.hashCode()
        result = 31 * result + audioFramesLost.hashCode()
        result = 31 * result + badAudioTransitions.hashCode()
        result = 31 * result + channelMap.contentHashCode()
        result = 31 * result + reserved.contentHashCode()
        return result
    }

    // contentToString prints the array elements instead of the array reference.
    override fun toString(): String {
        return "SbpRxStatistics(pktSuccess=$pktSuccess, pktLost=$pktLost, audioFramesSuccess=$audioFramesSuccess, audioFramesLost=$audioFramesLost, badAudioTransitions=$badAudioTransitions, channelMap=${channelMap.contentToString()}, reserved=${reserved.contentToString()})"
    }
}
