package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Unique ID representing a particular battery.
 *
 * @property batteryId Status id of the battery we are interested in. See `BatteryId`
 */
@Serializable
data class BatteryId(
    val batteryId: Int
) : StructureType {

    /**
     * Derived from batteryId at construction and excluded from kotlinx serialization, so only
     * batteryId appears in the serialized form.
     */
    @Transient
    private val _batteryId = UInt16(batteryId)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_batteryId)
        return stream.bytes
    }

    companion object {
        /**
         * Width of the single UInt16 field.
         */
        internal const val SERIALIZED_BYTE_COUNT = 2

        /**
         * Creates the [BatteryId] instance corresponding to the given input [bytes].
         * @param bytes Bytes representing [BatteryId], must match salient encoded representation.
         * @return BatteryId object corresponding to the given [bytes].
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryId {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val batteryId = UInt16.deserializeFrom(stream).get()
            return BatteryId(
                batteryId
            )
        }

        /**
         * Creates the array of [BatteryId] instances corresponding to the given input [bytes].
         *
         * @param bytes Bytes representing the array of [BatteryId], must match salient encoded representation.
         * @param byteOrder [ByteOrder] corresponding to the endianness of multi-byte values.
         * @param count Number of serialized type to expect for deserialization.
         * @return Array of concrete type objects corresponding to the given [bytes].
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryId> {
            val constructedObjects = mutableListOf<BatteryId>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each element is cut as its own two-byte slice from the shared stream, so bytes
                // must hold at least count times two; count 3 uses 6 bytes. The slice gets a fresh
                // stream, so byteOrder is passed again.
                constructedObjects.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return constructedObjects.toTypedArray()
        }
    }
}
