/*
 * Wraps a ChargingState as a one-byte structure: serialize writes its code through Enum8 into a
 * StreamSerializableStream in the given byte order, and the companion reads it back as one box or
 * a run of boxes.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ChargingStateBox(val chargingState: ChargingState): StructureType {
    @Transient
    private val _chargingState = Enum8(chargingState.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_chargingState)
        return stream.bytes
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT = 1
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ChargingStateBox {            
            val stream = StreamSerializableStream(bytes, byteOrder)
            val chargingState = Enum8.deserializeFrom(stream).get()
            return ChargingStateBox(ChargingState.createFromValue(chargingState))
        }

        /**
         * byteCount is used as the number of boxes: each repeat takes the next
         * SERIALIZED_BYTE_COUNT (1) byte, so a count of 3 decodes three boxes from bytes[0..2].
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, byteCount: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ChargingStateBox> {
            val values = mutableListOf<ChargingStateBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(byteCount) {
                val typeValue = stream.getBytes(SERIALIZED_BYTE_COUNT)
                values.add(deserializeFrom(typeValue, byteOrder))
            }

            return values.toTypedArray()
        }
    }
}
