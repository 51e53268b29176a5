/*
 * Holds a fixed-size record of nine numeric fields and converts it to and from bytes. The
 * constructor takes plain Kotlin numbers and arrays and wraps each one in a fixed-width wire type
 * kept in a private field. serialize writes those fields in declaration order through one
 * StreamSerializableStream, and the companion's deserializeFrom reads them back in the same order.
 * deserializeArrayFrom cuts a byte array into consecutive slices of SERIALIZED_BYTE_COUNT bytes
 * and decodes each slice. equals and hashCode are overridden so that the two channel-map arrays
 * take part by content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable

@Serializable
data class BtClassicRxStatisticsV2(
    val hfpAudioFramesSuccess: Long,
    val hfpAudioFramesLost: Long,
    val a2dpAudioFramesSuccess: Long,
    val a2dpBufferUnderflows: Int,
    val a2dpBufferOverflows: Int,
    val channelMap0: Array<Short>,
    val deviceHandle0: Short,
    val channelMap1: Array<Short>,
    val deviceHandle1: Short,
) : StructureType {
    /**
     * Each value is wrapped once at construction, so serialize reuses these fields instead of
     * converting on every call. The public properties, not these fields, are what equals and
     * hashCode compare.
     */
    private val _hfpAudioFramesSuccess = UInt32(hfpAudioFramesSuccess)
    private val _hfpAudioFramesLost = UInt32(hfpAudioFramesLost)
    private val _a2dpAudioFramesSuccess = UInt32(a2dpAudioFramesSuccess)
    private val _a2dpBufferUnderflows = UInt16(a2dpBufferUnderflows)
    private val _a2dpBufferOverflows = UInt16(a2dpBufferOverflows)
    /**
     * Each array element is wrapped separately. The array length is not checked here; the write in
     * serialize passes the fixed count CHANNEL_MAP0_COUNT.
     */
    private val _channelMap0 = channelMap0.map { UInt8(it) }.toTypedArray()
    private val _deviceHandle0 = UInt8(deviceHandle0)
    private val _channelMap1 = channelMap1.map { UInt8(it) }.toTypedArray()
    private val _deviceHandle1 = UInt8(deviceHandle1)

    /**
     * The order of these writes is the wire layout and must match the read order in
     * deserializeFrom. The widths are 4+4+4, then 2+2, then 10, 1, 10 and 1, which gives 38 bytes,
     * the value of SERIALIZED_BYTE_COUNT.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_hfpAudioFramesSuccess)
        stream.serialize(_hfpAudioFramesLost)
        stream.serialize(_a2dpAudioFramesSuccess)
        stream.serialize(_a2dpBufferUnderflows)
        stream.serialize(_a2dpBufferOverflows)
        stream.serializeArray(_channelMap0, CHANNEL_MAP0_COUNT)
        stream.serialize(_deviceHandle0)
        stream.serializeArray(_channelMap1, CHANNEL_MAP1_COUNT)
        stream.serialize(_deviceHandle1)
        return stream.bytes
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BtClassicRxStatisticsV2

        if (hfpAudioFramesSuccess != other.hfpAudioFramesSuccess) return false
        if (hfpAudioFramesLost != other.hfpAudioFramesLost) return false
        if (a2dpAudioFramesSuccess != other.a2dpAudioFramesSuccess) return false
        if (a2dpBufferUnderflows != other.a2dpBufferUnderflows) return false
        if (a2dpBufferOverflows != other.a2dpBufferOverflows) return false
        if (!channelMap0.contentEquals(other.channelMap0)) return false
        if (deviceHandle0 != other.deviceHandle0) return false
        if (!channelMap1.contentEquals(other.channelMap1)) return false
        return deviceHandle1 == other.deviceHandle1
    }

    /**
     * Mixes each field with the usual multiplier of 31, in the same field order as equals. Content
     * hashes on the arrays make two equal objects hash alike even when they hold distinct array
     * instances.
     */
    override fun hashCode(): Int {
        var result = hfpAudioFramesSuccess.hashCode()
        result = 31 * result + hfpAudioFramesLost.hashCode()
        result = 31 * result + a2dpAudioFramesSuccess.hashCode()
        result = 31 * result + a2dpBufferUnderflows.hashCode()
        result = 31 * result + a2dpBufferOverflows.hashCode()
        result = 31 * result + channelMap0.contentHashCode()
        result = 31 * result + deviceHandle0.hashCode()
        result = 31 * result + channelMap1.contentHashCode()
        result = 31 * result + deviceHandle1.hashCode()
        return result
    }

    companion object {
        /**
         * Must equal the byte length that serialize produces, because deserializeArrayFrom uses it
         * as the step between records. Changing any field width or array count means updating this
         * value.
         */
        const val SERIALIZED_BYTE_COUNT = 38
        const val CHANNEL_MAP0_COUNT = 10
        const val CHANNEL_MAP1_COUNT = 10
        /**
         * The byte order defaults to little-endian, while serialize takes it with no default.
         * Callers that write with another order must pass that order here as well.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) : BtClassicRxStatisticsV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val hfpAudioFramesSuccess : Long = UInt32.deserializeFrom(stream).get()
            val hfpAudioFramesLost : Long = UInt32.deserializeFrom(stream).get()
            val a2dpAudioFramesSuccess : Long = UInt32.deserializeFrom(stream).get()
            // The value is widened to Int after reading so that it matches the constructor's
            // property type.
            val a2dpBufferUnderflows : Int = UInt16.deserializeFrom(stream).get().toInt()
            val a2dpBufferOverflows : Int = UInt16.deserializeFrom(stream).get().toInt()
            val channelMap0 : Array<Short> = UInt8.deserializeArrayFrom(stream, CHANNEL_MAP0_COUNT).get()
            val deviceHandle0 : Short = UInt8.deserializeFrom(stream).get()
            val channelMap1 : Array<Short> = UInt8.deserializeArrayFrom(stream, CHANNEL_MAP1_COUNT).get()
            val deviceHandle1 : Short = UInt8.deserializeFrom(stream).get()
            return BtClassicRxStatisticsV2(hfpAudioFramesSuccess, hfpAudioFramesLost, a2dpAudioFramesSuccess, a2dpBufferUnderflows, a2dpBufferOverflows, channelMap0, deviceHandle0, channelMap1, deviceHandle1)
        }

        /**
         * Reads count records back to back from one stream, so record i starts at byte 38 * i; a
         * count of 3 consumes the first 114 bytes. Each slice is decoded by deserializeFrom with
         * its own stream, using the same byte order.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) : Array<BtClassicRxStatisticsV2> {
            val array = mutableListOf<BtClassicRxStatisticsV2>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            for(i in 0 until count) {
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return array.toTypedArray()
        }
    }
}
