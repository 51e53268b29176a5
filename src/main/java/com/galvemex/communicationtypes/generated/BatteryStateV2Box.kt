/*
 * Wraps a BatteryStateV2 value so it can be written to and read from a one-byte wire form as an
 * 8-bit enum. serialize writes the cached Enum8 into a StreamSerializableStream using the caller's
 * byte order. deserializeFrom reverses this, turning the raw enum value back into a BatteryStateV2
 * through createFromValue. deserializeArrayFrom cuts a buffer into fixed-size slices and decodes
 * each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  Container for BatteryStateV2.
 *
 *  @property batteryStateV2 Value
 */
@Serializable
data class BatteryStateV2Box(
    val batteryStateV2: BatteryStateV2
) : StructureType {

    @Transient
    private val _batteryStateV2 = Enum8(batteryStateV2.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_batteryStateV2)
        return stream.bytes
    }

    companion object {
        /**
         * deserializeArrayFrom reads this many bytes per element, so a count of 3 uses 3 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryStateV2Box {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val _batteryStateV2 = com.galvemex.communicationtypes.controller.internal.Enum8.deserializeFrom(stream).get()
            val batteryStateV2 = BatteryStateV2.createFromValue(_batteryStateV2)
            return BatteryStateV2Box(batteryStateV2 = batteryStateV2)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryStateV2Box> {
            val list = mutableListOf<BatteryStateV2Box>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // A count of 0 returns an empty array. Each pass decodes a SERIALIZED_BYTE_COUNT-byte
            // slice taken from the shared stream.
            for (i in 0 until count) {
                list.add(this.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
