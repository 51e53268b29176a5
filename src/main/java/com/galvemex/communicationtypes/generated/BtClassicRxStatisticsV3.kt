/*
 * Converts a fixed 48-byte record of twelve numeric fields to and from bytes. The constructor
 * takes widened Kotlin numbers and wraps each one in a matching unsigned type (UInt32, UInt16 or
 * UInt8). serialize writes those wrapped values into a StreamSerializableStream in declaration
 * order. The companion's deserializeFrom reads the fields back in that same order and calls the
 * constructor, so the two sequences must stay aligned. equals and hashCode are written by hand so
 * that the two channel-map arrays are compared by content.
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
public data class BtClassicRxStatisticsV3(
    public val hfpAudioFramesSuccess: Long,
    public val hfpAudioFramesLost: Long,
    public val a2dpAudioFramesSuccess: Long,
    public val a2dpBufferUnderflows: Int,
    public val a2dpBufferOverflows: Int,
    public val channelMap0: Array<Short>,
    public val deviceHandle0: Short,
    public val channelMap1: Array<Short>,
    public val deviceHandle1: Short,
    public val reserved: Int,
    public val hfpAudioFirstTxAttemptSuccess: Long,
    public val hfpAudioFirstTxAttemptFailed: Long
) : StructureType {
    /**
     * The wrapped copies are built once at construction, so serialize only writes them. Long
     * carries UInt32 values, Int carries UInt16 values and Short carries UInt8 values.
     */
    private val _hfpAudioFramesSuccess = UInt32(hfpAudioFramesSuccess)
    private val _hfpAudioFramesLost = UInt32(hfpAudioFramesLost)
    private val _a2dpAudioFramesSuccess = UInt32(a2dpAudioFramesSuccess)
    private val _a2dpBufferUnderflows = UInt16(a2dpBufferUnderflows)
    private val _a2dpBufferOverflows = UInt16(a2dpBufferOverflows)
    /**
     * Each channel-map element is wrapped on its own into a typed UInt8 array, which
     * serializeArray needs.
     */
    private val _channelMap0 = channelMap0.map { UInt8(it) }.toTypedArray()
    private val _deviceHandle0 = UInt8(deviceHandle0)
    private val _channelMap1 = channelMap1.map { UInt8(it) }.toTypedArray()
    private val _deviceHandle1 = UInt8(deviceHandle1)
    private val _reserved = UInt16(reserved)
    private val _hfpAudioFirstTxAttemptSuccess = UInt32(hfpAudioFirstTxAttemptSuccess)
    private val _hfpAudioFirstTxAttemptFailed = UInt32(hfpAudioFirstTxAttemptFailed)

    /**
     * Writes the fields in declaration order with the caller's byte order. With ten entries per
     * channel map the sizes add up to 4+4+4+2+2+10+1+10+1+2+4+4 = 48 bytes, which matches
     * SERIALIZED_BYTE_COUNT.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializer = StreamSerializableStream(byteOrder = byteOrder)
        serializer.serialize(_hfpAudioFramesSuccess)
        serializer.serialize(_hfpAudioFramesLost)
        serializer.serialize(_a2dpAudioFramesSuccess)
        serializer.serialize(_a2dpBufferUnderflows)
        serializer.serialize(_a2dpBufferOverflows)
        // The count passed here comes from CHANNEL_MAP0_COUNT, not from the array's own size.
        serializer.serializeArray(_channelMap0, CHANNEL_MAP0_COUNT)
        serializer.serialize(_deviceHandle0)
        serializer.serializeArray(_channelMap1, CHANNEL_MAP1_COUNT)
        serializer.serialize(_deviceHandle1)
        serializer.serialize(_reserved)
        serializer.serialize(_hfpAudioFirstTxAttemptSuccess)
        serializer.serialize(_hfpAudioFirstTxAttemptFailed)
        return serializer.getBytes()
    }

    /**
     * This is overridden because a data class's generated equals compares Array properties by
     * reference. Here they use contentEquals, so two records decoded from identical bytes are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BtClassicRxStatisticsV3

        if (hfpAudioFramesSuccess != other.hfpAudioFramesSuccess) return false
        if (hfpAudioFramesLost != other.hfpAudioFramesLost) return false
        if (a2dpAudioFramesSuccess != other.a2dpAudioFramesSuccess) return false
        if (a2dpBufferUnderflows != other.a2dpBufferUnderflows) return false
        if (a2dpBufferOverflows != other.a2dpBufferOverflows) return false
        if (!channelMap0.contentEquals(other.channelMap0)) return false
        if (deviceHandle0 != other.deviceHandle0) return false
        if (!channelMap1.contentEquals(other.channelMap1)) return false
        if (deviceHandle1 != other.deviceHandle1) return false
        if (reserved != other.reserved) return false
        if (hfpAudioFirstTxAttemptSuccess != other.hfpAudioFirstTxAttemptSuccess) return false
        return hfpAudioFirstTxAttemptFailed == other.hfpAudioFirstTxAttemptFailed
    }

    /**
     * Combines the fields with the multiply-by-31 scheme and uses contentHashCode for the arrays,
     * which keeps the hash consistent with equals.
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
        result = 31 * result + reserved.hashCode()
        result = 31 * result + hfpAudioFirstTxAttemptSuccess.hashCode()
        result = 31 * result + hfpAudioFirstTxAttemptFailed.hashCode()
        return result
    }

    public companion object {
        /**
         * This must equal the sum of the field widths traced in serialize, because
         * deserializeArrayFrom slices its input in steps of this size.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 48
        public const val CHANNEL_MAP0_COUNT: Int = 10
        public const val CHANNEL_MAP1_COUNT: Int = 10

        /**
         * Deserialize a value of this type from an array of [Byte]s.
         */
        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): BtClassicRxStatisticsV3 {
            // Unlike serialize, this defaults to little-endian, so data written with another byte
            // order must have that order passed in here as well.
            val deserializer = StreamSerializableStream(bytes, byteOrder)
            val hfpAudioFramesSuccess = UInt32.deserializeFrom(deserializer).get()
            val hfpAudioFramesLost = UInt32.deserializeFrom(deserializer).get()
            val a2dpAudioFramesSuccess = UInt32.deserializeFrom(deserializer).get()
            val a2dpBufferUnderflows = UInt16.deserializeFrom(deserializer).get()
            val a2dpBufferOverflows = UInt16.deserializeFrom(deserializer).get()
            // Reads exactly CHANNEL_MAP0_COUNT entries, so a decoded map always holds ten
            // elements.
            val channelMap0 = UInt8.deserializeArrayFrom(deserializer, CHANNEL_MAP0_COUNT).get()
            val deviceHandle0 = UInt8.deserializeFrom(deserializer).get()
            val channelMap1 = UInt8.deserializeArrayFrom(deserializer, CHANNEL_MAP1_COUNT).get()
            val deviceHandle1 = UInt8.deserializeFrom(deserializer).get()
            val reserved = UInt16.deserializeFrom(deserializer).get()
            val hfpAudioFirstTxAttemptSuccess = UInt32.deserializeFrom(deserializer).get()
            val hfpAudioFirstTxAttemptFailed = UInt32.deserializeFrom(deserializer).get()
            return BtClassicRxStatisticsV3(
                hfpAudioFramesSuccess,
                hfpAudioFramesLost,
                a2dpAudioFramesSuccess,
                a2dpBufferUnderflows,
                a2dpBufferOverflows,
                channelMap0,
                deviceHandle0,
                channelMap1,
                deviceHandle1,
                reserved,
                hfpAudioFirstTxAttemptSuccess,
                hfpAudioFirstTxAttemptFailed
            )
        }

        /**
         * Deserialize an array of values of this type from an array of [Byte]s.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BtClassicRxStatisticsV3> {
            // Decodes count consecutive records, each from its own 48-byte slice taken from one
            // shared stream. For example, count 3 consumes 144 bytes, while a count of 0 or less
            // returns an empty array without reading anything.
            val list: MutableList<BtClassicRxStatisticsV3> = mutableListOf()
            val deserializer = StreamSerializableStream(bytes, byteOrder)
            var index = 0
            while (index < count) {
                // Each slice is decoded by deserializeFrom with the same byteOrder that was given
                // to this method.
                val value = BtClassicRxStatisticsV3.deserializeFrom(
                    deserializer.getBytes(BtClassicRxStatisticsV3.SERIALIZED_BYTE_COUNT),
                   byteOrder
                )
                list.add(value)
                index += 1
            }
            return list.toTypedArray()
        }
    }
}
