package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * BATTERY_STATE_OF_HEALTH_V2
 */
@Serializable
public data class BatteryStateOfHealthV2(
    /**
     * The passively measured actual capacity in percent compared to the nominal capacity. For normal batteries the same as actualCapacityPercent, special case for rechargeable batteries for which the full capacity is not (yet) available, should transition from 0 % - 100 %, the values can be negative for initial calibration, 0xFFFF = unknown
     */
    public val actualCapacity: Int,
    /**
     * The number of partial charge cycles - used to determine the number of full charge cycles 0xFFFFFFFF = no information available
     */
    public val partialChargeCycles: Long,
    /**
     * The number of full charge cycles directly after an empty-SOC 0xFFFFFFFF = no information available
     */
    public val fullChargeCyclesFromEmpty: Long,
) : StructureType {
    // Fixed-width wire representations used by serialize
    @Transient
    private val _actualCapacity: UInt16 = UInt16(actualCapacity)

    @Transient
    private val _partialChargeCycles: UInt32 = UInt32(partialChargeCycles)

    @Transient
    private val _fullChargeCyclesFromEmpty: UInt32 = UInt32(fullChargeCyclesFromEmpty)

    /**
     * Field order here must match deserializeFrom, because the bytes carry no tags or lengths.
     */
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_actualCapacity)
        stream.serialize(_partialChargeCycles)
        stream.serialize(_fullChargeCyclesFromEmpty)
        return stream.bytes
    }

    public companion object {
        /**
         * Reads the fields in the order serialize writes them, little-endian unless another order
         * is given.
         */
        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): BatteryStateOfHealthV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val actualCapacity = UInt16.deserializeFrom(stream).get()
            val partialChargeCycles = UInt32.deserializeFrom(stream).get()
            val fullChargeCyclesFromEmpty = UInt32.deserializeFrom(stream).get()
            return BatteryStateOfHealthV2(
                actualCapacity = actualCapacity,
                partialChargeCycles = partialChargeCycles,
                fullChargeCyclesFromEmpty = fullChargeCyclesFromEmpty,
            )
        }

        /**
         * Reads count records of SERIALIZED_BYTE_COUNT bytes back to back, so count 3 consumes 30
         * bytes and count 0 returns an empty array.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<BatteryStateOfHealthV2> {
            val results = mutableListOf<BatteryStateOfHealthV2>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each record is cut out as its own slice and parsed with a fresh stream in the
                // same byte order.
                val result = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                results.add(result)
            }
            return results.toTypedArray()
        }

        /**
         * Two bytes for actualCapacity plus four for each cycle counter: 2 + 4 + 4 = 10.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 10
    }
}
