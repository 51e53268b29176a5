/*
 * Encodes and decodes a fixed 6-byte battery health record: a UInt16 capacity followed by a UInt32
 * cycle count, little-endian unless another order is given. deserializeFrom reads both fields in
 * sequence from one stream. deserializeArrayFrom cuts a buffer into fixed-size chunks and decodes
 * each one through deserializeFrom. serialize writes the wrapped fields back in the same order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** This structure represents the state of health of the device battery */
@Serializable
data class BatteryStateOfHealth(
    val actualCapacity: Int,
    val fullChargeCycles: Long,
): StructureType {

    companion object {
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryStateOfHealth
        {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Fields must be read in the order serialize writes them: capacity first, then cycles.
            val actualCapacity = UInt16.deserializeFrom(stream).get()
            val fullChargeCycles = UInt32.deserializeFrom(stream).get()
            
            return BatteryStateOfHealth(actualCapacity = actualCapacity, fullChargeCycles = fullChargeCycles)
        }
        
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryStateOfHealth> {
            val deserializedValues = mutableListOf<BatteryStateOfHealth>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each item takes exactly SERIALIZED_BYTE_COUNT bytes, so with a count of 3 the
                // items come from bytes 0–5, 6–11 and 12–17.
                val serializedItem = stream.getBytes(SERIALIZED_BYTE_COUNT)
                val deserializedItem = deserializeFrom(serializedItem, byteOrder)
                deserializedValues.add(deserializedItem)
            }
            return deserializedValues.toTypedArray()
        }
        
        /**
         * The value 6 equals the capacity field followed by the cycles field, and
         * deserializeArrayFrom steps through the buffer by this amount.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 6
    }

    /**
     * Transient leaves the wrappers out of kotlinx serialization, so only the two constructor
     * properties are encoded.
     */
    @Transient
    private val _actualCapacity: UInt16 = UInt16(actualCapacity) 
    @Transient
    private val _fullChargeCycles: UInt32 = UInt32(fullChargeCycles) 
        
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {

        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_actualCapacity)
        stream.serialize(_fullChargeCycles)

        return stream.getBytes()
    }
}
