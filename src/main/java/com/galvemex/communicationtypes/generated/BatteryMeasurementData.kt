/*
 * Models a fixed-layout binary battery measurement record: a flag byte, four arrays of 15 entries
 * each, and a voltage. The constructor wraps each public value in a private wire-type object,
 * which serialize writes in declaration order and deserializeFrom reads back in that same order.
 * deserializeArrayFrom cuts a buffer into consecutive records of SERIALIZED_BYTE_COUNT bytes.
 * equals and hashCode work on array contents so that decoded copies compare equal.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BatteryMeasurementData(
    @Serializable(with = BatteryCompatibilityFlagsSerializer::class)
    val batteryCompatibilityFlags: BatteryCompatibilityFlags,
    val loadPercentage: Array<Short>,
    val measuredRfLevel: Array<Int>,
    val averageCurrent: Array<Int>,
    val rfCurrent: Array<Int>,
    val batteryVoltage: Int
) : StructureType {

    /**
     * Transient fields are skipped by kotlinx serialization and are built once from the
     * constructor values; map copies each array, so later writes into the public arrays do not
     * reach these wire objects.
     */
    @Transient
    private val _batteryCompatibilityFlags = Enum8(batteryCompatibilityFlags.value)

    @Transient
    private val _loadPercentage: Array<UInt8> = loadPercentage.map { UInt8(it) }.toTypedArray()

    @Transient
    private val _measuredRfLevel: Array<UInt16> = measuredRfLevel.map { UInt16(it) }.toTypedArray()

    @Transient
    private val _averageCurrent: Array<UInt16> = averageCurrent.map { UInt16(it) }.toTypedArray()

    @Transient
    private val _rfCurrent: Array<UInt16> = rfCurrent.map { UInt16(it) }.toTypedArray()

    @Transient
    private val _batteryVoltage = UInt16(batteryVoltage)

    companion object {
        // If Enum8 and UInt8 take one byte and UInt16 takes two, the layout adds up to this total:
        // 1 + 15 + 15*2*3 + 2 = 108.
        const val SERIALIZED_BYTE_COUNT = 108
        const val LOAD_PERCENTAGE_COUNT = 15
        const val MEASURED_RF_LEVEL_COUNT = 15
        const val AVERAGE_CURRENT_COUNT = 15
        const val RF_CURRENT_COUNT = 15


        // The read order must match the write order in serialize, because each read moves the
        // shared stream forward by the size of that field.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryMeasurementData {
            val stream = StreamSerializableStream(bytes, byteOrder)

            return BatteryMeasurementData(
                batteryCompatibilityFlags = BatteryCompatibilityFlags.createFromValue(Enum8.deserializeFrom(stream).get()),
                loadPercentage = UInt8.deserializeArrayFrom(stream, LOAD_PERCENTAGE_COUNT).get(),
                measuredRfLevel = UInt16.deserializeArrayFrom(stream, MEASURED_RF_LEVEL_COUNT).get(),
                averageCurrent = UInt16.deserializeArrayFrom(stream, AVERAGE_CURRENT_COUNT).get(),
                rfCurrent = UInt16.deserializeArrayFrom(stream, RF_CURRENT_COUNT).get(),
                batteryVoltage = UInt16.deserializeFrom(stream).get()
            )
        }

        // Records are read back to back, so bytes needs at least count * SERIALIZED_BYTE_COUNT
        // bytes; a count of 0 returns an empty array.
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryMeasurementData>{
            val instances = mutableListOf<BatteryMeasurementData>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            for (i in 0 until count) {
                // Each record gets its own 108-byte slice and a fresh stream, so its fields are
                // read from offset 0 of that slice; the outer stream only moves forward by whole
                // records.
                instances.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return instances.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_batteryCompatibilityFlags)
        // The count constants fix the array lengths on the wire, matching the counts that
        // deserializeFrom reads.
        stream.serializeArray(_loadPercentage, LOAD_PERCENTAGE_COUNT)
        stream.serializeArray(_measuredRfLevel, MEASURED_RF_LEVEL_COUNT)
        stream.serializeArray(_averageCurrent, AVERAGE_CURRENT_COUNT)
        stream.serializeArray(_rfCurrent, RF_CURRENT_COUNT)
        stream.serialize(_batteryVoltage)

        // The result is the complete record and can be passed straight back to deserializeFrom
        // with the same byteOrder.
        return stream.getBytes()
    }

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BatteryMeasurementData

        if (batteryCompatibilityFlags != other.batteryCompatibilityFlags) return false
        if (!loadPercentage.contentEquals(other.loadPercentage)) return false
        if (!measuredRfLevel.contentEquals(other.measuredRfLevel)) return false
        if (!averageCurrent.contentEquals(other.averageCurrent)) return false
        if (!rfCurrent.contentEquals(other.rfCurrent)) return false
        return batteryVoltage == other.batteryVoltage
    }

    override fun hashCode(): Int {
        var result = batteryCompatibilityFlags.hashCode()
        // Combines each field's content hash with a factor of 31 in the same field order as
        // equals, so records that are equal by content also hash equally.
        result = 31 * result + loadPercentage.contentHashCode()
        result = 31 * result + measuredRfLevel.contentHashCode()
        result = 31 * result + averageCurrent.contentHashCode()
        result = 31 * result + rfCurrent.contentHashCode()
        result = 31 * result + batteryVoltage.hashCode()
        return result
    }
}
