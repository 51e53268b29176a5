package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Battery gauge information.
 */
@Serializable
public data class BatteryGauge(
    /**
     * Battery state of charge.
     */
    public val bsoc: Percent,
    /**
     * Remaining usage time.
     */
    public val remainingUsageTime: Long,
    /**
     * The quality of battery remaining usage time.
     */
    public val quality: BatteryRemainingUsageTimeQuality,
    /**
     * The actual battery capacity.
     */
    public val actualCapacity: Int,
    /**
     * Battery number of partial charge cycles.
     */
    public val partialChargeCycles: Long,
    /**
     * Battery number of full charge cycles from empty.
     */
    public val fullChargeCyclesFromEmpty: Long,
    /**
     * The battery gauge operational state.
     */
    public val batteryGaugeState: BatteryGaugeState,
    /**
     * The battery temperature.
     */
    public val batteryTemperature: Short,
    /**
     * The battery voltage.
     */
    public val batteryVoltage: Int,
    /**
     * The mean discharge current.
     */
    public val dischargeMeanCurrent: Long,
    /**
     * The total mean discharge current.
     */
    public val dischargeTotalMeanCurrent: Long
) : StructureType {
    /**
     * Battery state of charge.
     */
    @Transient
    private val _bsoc: UInt8 = this.bsoc.rawValue
    /**
     * Remaining usage time.
     */
    @Transient
    private val _remainingUsageTime: UInt32 = UInt32(this.remainingUsageTime)
    /**
     * The quality of battery remaining usage time.
     */
    @Transient
    private val _quality: Enum8 = Enum8(this.quality.value)
    /**
     * The actual battery capacity.
     */
    @Transient
    private val _actualCapacity: UInt16 = UInt16(this.actualCapacity)
    /**
     * Battery number of partial charge cycles.
     */
    @Transient
    private val _partialChargeCycles: UInt32 = UInt32(this.partialChargeCycles)
    /**
     * Battery number of full charge cycles from empty.
     */
    @Transient
    private val _fullChargeCyclesFromEmpty: UInt32 = UInt32(this.fullChargeCyclesFromEmpty)
    /**
     * The battery gauge operational state.
     */
    @Transient
    private val _batteryGaugeState: Enum8 = Enum8(this.batteryGaugeState.value)
    /**
     * The battery temperature.
     */
    @Transient
    private val _batteryTemperature: SInt16 = SInt16(this.batteryTemperature)
    /**
     * The battery voltage.
     */
    @Transient
    private val _batteryVoltage: UInt16 = UInt16(this.batteryVoltage)
    /**
     * The mean discharge current.
     */
    @Transient
    private val _dischargeMeanCurrent: UInt32 = UInt32(this.dischargeMeanCurrent)
    /**
     * The total mean discharge current.
     */
    @Transient
    private val _dischargeTotalMeanCurrent: UInt32 = UInt32(this.dischargeTotalMeanCurrent)


    /**
     * The write order here is the wire layout and must match the read order in deserializeFrom.
     * Moving one field shifts every field after it.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // Every field is written with this byteOrder, so decoding with a different order misreads
        // every multi-byte field.
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this._bsoc)
        stream.serialize(this._remainingUsageTime)
        stream.serialize(this._quality)
        stream.serialize(this._actualCapacity)
        stream.serialize(this._partialChargeCycles)
        stream.serialize(this._fullChargeCyclesFromEmpty)
        stream.serialize(this._batteryGaugeState)
        stream.serialize(this._batteryTemperature)
        stream.serialize(this._batteryVoltage)
        stream.serialize(this._dischargeMeanCurrent)
        stream.serialize(this._dischargeTotalMeanCurrent)
        return stream.getBytes()
    }

    public companion object {
        /**
         * 29 is the sum of the field widths in wire order: 1+4+1+2+4+4+1+2+2+4+4. It must be
         * updated whenever a field is added, removed or resized, or array reads will fall out of
         * step.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 29
        /**
         * The default byte order is little-endian, but serialize has no default. Callers must pass
         * the same order on both sides.
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryGauge> {
            val result = mutableListOf<BatteryGauge>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each element takes exactly SERIALIZED_BYTE_COUNT bytes from one shared stream,
                // so records sit back to back and element i starts at byte 29*i. A count of zero
                // returns an empty array.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
        }

        /**
         * A fresh stream is made per call, so bytes must begin at the first byte of a record.
         * Fields are read in the same order that serialize writes them.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryGauge {
            val stream = StreamSerializableStream(bytes, byteOrder)
            /**
             * Battery state of charge.
             */
            val bsoc = Percent(UInt8.deserializeFrom(stream))
            /**
             * Remaining usage time.
             */
            val remainingUsageTime = UInt32.deserializeFrom(stream).get()
            /**
             * The quality of battery remaining usage time.
             */
            val quality = BatteryRemainingUsageTimeQuality.createFromValue(Enum8.deserializeFrom(stream).get())
            /**
             * The actual battery capacity.
             */
            val actualCapacity = UInt16.deserializeFrom(stream).get()
            /**
             * Battery number of partial charge cycles.
             */
            val partialChargeCycles = UInt32.deserializeFrom(stream).get()
            /**
             * Battery number of full charge cycles from empty.
             */
            val fullChargeCyclesFromEmpty = UInt32.deserializeFrom(stream).get()
            /**
             * The battery gauge operational state.
             */
            val batteryGaugeState = BatteryGaugeState.createFromValue(Enum8.deserializeFrom(stream).get())
            /**
             * The battery temperature.
             */
            val batteryTemperature = SInt16.deserializeFrom(stream).get()
            /**
             * The battery voltage.
             */
            val batteryVoltage = UInt16.deserializeFrom(stream).get()
            /**
             * The mean discharge current.
             */
            val dischargeMeanCurrent = UInt32.deserializeFrom(stream).get()
            /**
             * The total mean discharge current.
             */
            val dischargeTotalMeanCurrent = UInt32.deserializeFrom(stream).get()
            // Arguments are positional and must follow the constructor's parameter order. Several
            // neighbours share a type (partialChargeCycles and fullChargeCyclesFromEmpty are both
            // Long), so a swap would still compile.
            return BatteryGauge(
bsoc,
remainingUsageTime,
quality,
actualCapacity,
partialChargeCycles,
fullChargeCyclesFromEmpty,
batteryGaugeState,
batteryTemperature,
batteryVoltage,
dischargeMeanCurrent,
dischargeTotalMeanCurrent
)
        }
    }
}
