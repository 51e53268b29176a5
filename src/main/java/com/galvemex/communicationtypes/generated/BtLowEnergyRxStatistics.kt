/*
 * Converts a fixed 28-byte record to and from a Kotlin object. The record holds two 32-bit
 * counters, then three five-byte channel maps each followed by a one-byte handle, then a 16-bit
 * reserved field. deserializeFrom reads the fields in that order from a StreamSerializableStream,
 * and serialize writes the private wrapper copies in the same order, so the two sequences must
 * stay aligned. deserializeArrayFrom cuts consecutive record-sized slices and passes each to
 * deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializable
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The generated data-class equality would compare the arrays by reference, so equals and hashCode
 * are overridden below.
 */
@Serializable
data class BtLowEnergyRxStatistics(
    val connEvtSuccess: Long,
    val connEvtLost: Long,
    val channelMap0: Array<Short>,
    val deviceHandle0: Short,
    val channelMap1: Array<Short>,
    val deviceHandle1: Short,
    val channelMap2: Array<Short>,
    val deviceHandle2: Short,
    val reserved: Int,
) : StructureType {

    // Wire-format wrappers, kept out of kotlinx serialization
    @Transient
    private val _connEvtSuccess = UInt32(connEvtSuccess)
    @Transient
    private val _connEvtLost = UInt32(connEvtLost)
    /**
     * Each channel map is wrapped element by element at construction, so the wrapper's length
     * follows the caller's array.
     */
    @Transient
    private val _channelMap0 = channelMap0.map { UInt8(it) }.toTypedArray()
    @Transient
    private val _deviceHandle0 = UInt8(deviceHandle0)
    @Transient
    private val _channelMap1 = channelMap1.map { UInt8(it) }.toTypedArray()
    @Transient
    private val _deviceHandle1 = UInt8(deviceHandle1)
    @Transient
    private val _channelMap2 = channelMap2.map { UInt8(it) }.toTypedArray()
    @Transient
    private val _deviceHandle2 = UInt8(deviceHandle2)
    @Transient
    private val _reserved = UInt16(reserved)

    companion object {
        // 4 + 4 + 3 × (5 + 1) + 2 = 28, which matches the order written in serialize.
        const val SERIALIZED_BYTE_COUNT = 28
        const val CHANNEL_MAP0_COUNT = 5
        const val CHANNEL_MAP1_COUNT = 5
        const val CHANNEL_MAP2_COUNT = 5

        // Each call advances the shared stream, so the argument order here is the wire order. The
        // byte order defaults to little-endian when none is given.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BtLowEnergyRxStatistics {
            val stream = StreamSerializableStream(bytes, byteOrder)

            return BtLowEnergyRxStatistics(
                connEvtSuccess = UInt32.deserializeFrom(stream).get(),
                connEvtLost = UInt32.deserializeFrom(stream).get(),
                channelMap0 = UInt8.deserializeArrayFrom(stream, CHANNEL_MAP0_COUNT).get(),
                deviceHandle0 = UInt8.deserializeFrom(stream).get(),
                channelMap1 = UInt8.deserializeArrayFrom(stream, CHANNEL_MAP1_COUNT).get(),
                deviceHandle1 = UInt8.deserializeFrom(stream).get(),
                channelMap2 = UInt8.deserializeArrayFrom(stream, CHANNEL_MAP2_COUNT).get(),
                deviceHandle2 = UInt8.deserializeFrom(stream).get(),
                reserved = UInt16.deserializeFrom(stream).get()
            )
        }

        // Reads count records packed back to back, each SERIALIZED_BYTE_COUNT bytes long. A count
        // of 0 returns an empty array.
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BtLowEnergyRxStatistics> {
            val list = mutableListOf<BtLowEnergyRxStatistics>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // The stream position advances 28 bytes per record, so count 3 reads bytes 0–83.
                // The byte order is passed on again because deserializeFrom builds its own stream
                // over the slice.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }

    /**
     * Writes the transient wrappers rather than the public fields. Those wrappers were built once
     * at construction.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        // These local overloads only shorten the nine calls below.
        fun serialize(serializable: StreamSerializable) {
            stream.serialize(serializable)
        }

        fun serialize(serializable: Array<out StreamSerializable>, count: Int) {
            stream.serializeArray(serializable, count)
        }

        // This sequence must mirror deserializeFrom. Swapping two lines here would make a round
        // trip put values in the wrong fields.
        serialize(_connEvtSuccess)
        serialize(_connEvtLost)
        serialize(_channelMap0, CHANNEL_MAP0_COUNT)
        serialize(_deviceHandle0)
        serialize(_channelMap1, CHANNEL_MAP1_COUNT)
        serialize(_deviceHandle1)
        serialize(_channelMap2, CHANNEL_MAP2_COUNT)
        serialize(_deviceHandle2)
        serialize(_reserved)

        return stream.getBytes()
    }

    /**
     * Channel maps are compared element by element with contentEquals. The scalar fields use plain
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BtLowEnergyRxStatistics

        if (connEvtSuccess != other.connEvtSuccess) return false
        if (connEvtLost != other.connEvtLost) return false
        if (!channelMap0.contentEquals(other.channelMap0)) return false
        if (deviceHandle0 != other.deviceHandle0) return false
        if (!channelMap1.contentEquals(other.channelMap1)) return false
        if (deviceHandle1 != other.deviceHandle1) return false
        if (!channelMap2.contentEquals(other.channelMap2)) return false
        if (deviceHandle2 != other.deviceHandle2) return false
        return reserved == other.reserved
    }

    /**
     * Mixes the same fields in the same order as equals, using contentHashCode for the arrays, so
     * equal records always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = connEvtSuccess.hashCode()
        result = 31 * result + connEvtLost.hashCode()
        result = 31 * result + channelMap0.contentHashCode()
        result = 31 * result + deviceHandle0.hashCode()
        result = 31 * result + channelMap1.contentHashCode()
        result = 31 * result + deviceHandle1.hashCode()
        result = 31 * result + channelMap2.contentHashCode()
        result = 31 * result + deviceHandle2.hashCode()
        result = 31 * result + reserved.hashCode()
        return result
    }
}
