/*
 * Converts a battery log record between six typed fields and a fixed-size binary form. At
 * construction, each value is wrapped in a wire type held in a transient field, so kotlinx
 * serialization skips it. serialize writes these wrappers in field order to a byte stream, and the
 * companion reads them back in that same order. Arrays are parsed by cutting fixed-length chunks
 * and decoding each one on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt32
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BatteryDataLogEntry(
    val bootCycleId: Long,
    val timeSinceBoot: Long,
    val meanCurrent: Int,
    val batteryVoltage: Int,
    val bsocLevel: Percent,
    val ntcTemperature: Byte,
) : StructureType {
    // Wire representations, kept out of kotlinx serialization
    @Transient
    private val _bootCycleId = UInt32(bootCycleId)
    @Transient
    private val _timeSinceBoot = UInt32(timeSinceBoot)
    @Transient
    private val _meanCurrent = SInt32(meanCurrent)
    @Transient
    private val _batteryVoltage = UInt16(batteryVoltage)
    @Transient
    private val _bsocLevel = bsocLevel.rawValue
    @Transient
    private val _ntcTemperature = SInt8(ntcTemperature)

    /**
     * The write order here must match the read order in deserializeFrom, or fields would be
     * swapped on a round trip. Callers must pass a byte order, since unlike the reading side there
     * is no default.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_bootCycleId)
        stream.serialize(_timeSinceBoot)
        stream.serialize(_meanCurrent)
        stream.serialize(_batteryVoltage)
        stream.serialize(_bsocLevel)
        stream.serialize(_ntcTemperature)
        return stream.bytes
    }

    companion object {
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryDataLogEntry {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val bootCycleId = UInt32.deserializeFrom(stream).get()
            val timeSinceBoot = UInt32.deserializeFrom(stream).get()
            val meanCurrent = SInt32.deserializeFrom(stream).get()
            val batteryVoltage = UInt16.deserializeFrom(stream).get()
            // The state-of-charge byte is read as UInt8 and wrapped back into Percent rather than
            // kept as a plain number.
            val bsocLevel = Percent(UInt8.deserializeFrom(stream))
            val ntcTemperature = SInt8.deserializeFrom(stream).get()
            return BatteryDataLogEntry(
                bootCycleId = bootCycleId,
                timeSinceBoot = timeSinceBoot,
                meanCurrent = meanCurrent,
                batteryVoltage = batteryVoltage,
                bsocLevel = bsocLevel,
                ntcTemperature = ntcTemperature,
            )
        }

        /**
         * @param bytes A byte array of at least count * SERIALIZED_BYTE_COUNT bytes.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BatteryDataLogEntry> {
            val list = mutableListOf<BatteryDataLogEntry>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream and
            // decodes them as a standalone entry, so a count of 3 consumes bytes 0 to 47. A count
            // of zero returns an empty array.
            for (i in 0 until count) {
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }

        /**
         * This is the sum of the six reads in deserializeFrom, at 4, 4, 4, 2, 1 and 1 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 16
    }
}
