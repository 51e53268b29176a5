/*
 * Holds a battery usage-time estimate with its quality and converts it to and from bytes. At
 * construction, the two public values are wrapped in transient fixed-width fields. Serialize
 * writes these in order: time first, then quality. The companion reads that same order back and
 * splits array input into consecutive five-byte records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @property remainingUsageTime
 * The estimated remaining battery usage time
 *
 * @property quality
 * The quality of the estimation
 */
@Serializable
public data class BatteryRemainingUsageTime(
    public val remainingUsageTime: Long,
    public val quality: BatteryRemainingUsageTimeQuality
) : StructureType {
    /**
     * Built once at construction so that serialize can reuse it. Being transient keeps it out of
     * kotlinx serialization, which sees only the public properties.
     */
    @Transient
    private val _remainingUsageTime: UInt32 = UInt32(remainingUsageTime)

    @Transient
    private val _quality: Enum8 = Enum8(quality.value)

    /**
     * The field order here must match deserializeFrom, which reads the time and then the quality.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializable = StreamSerializableStream(byteOrder = byteOrder)
        serializable.serialize(_remainingUsageTime)
        serializable.serialize(_quality)
        return serializable.bytes
    }

    /**
     * Only the public values are compared, since the transient wrappers are derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as BatteryRemainingUsageTime
        if (remainingUsageTime != other.remainingUsageTime) return false
        return quality == other.quality
    }

    override fun hashCode(): Int {
        return remainingUsageTime.hashCode() * 31 + quality.hashCode()
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 5 // 4 + 1

        /**
         * Defaults to little-endian, so bytes written in another order must pass that order here.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
                BatteryRemainingUsageTime {
            val serializable = StreamSerializableStream(bytes, byteOrder)
            val _remainingUsageTime = UInt32.deserializeFrom(serializable)
            val _quality = Enum8.deserializeFrom(serializable)
            return BatteryRemainingUsageTime(
                remainingUsageTime = _remainingUsageTime.get(),
                quality = BatteryRemainingUsageTimeQuality.createFromValue(_quality.get())
            )
        }

        /**
         * Each pass takes the next SERIALIZED_BYTE_COUNT bytes and decodes them alone. For
         * example, count 3 uses bytes 0–4, 5–9 and 10–14, and count 0 returns an empty array.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BatteryRemainingUsageTime> {
            val list = ArrayList<BatteryRemainingUsageTime>()
            val serializable = StreamSerializableStream(bytes, byteOrder)
            (0 until count).forEach { _ ->
                list.add(deserializeFrom(serializable.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
