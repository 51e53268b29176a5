/*
 * Wraps a FittingSessionType in a fixed-size structure that turns into bytes and back. serialize
 * writes the enum's value through an Enum8 into a StreamSerializableStream using the caller's byte
 * order. deserializeFrom reads an Enum8 from a stream over the given bytes and maps its value back
 * to a FittingSessionType. deserializeArrayFrom cuts a buffer into SERIALIZED_BYTE_COUNT-sized
 * pieces and decodes each one in turn.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class FittingSessionTypeBox(public val fittingSessionType: FittingSessionType) : StructureType {

    @Transient
    private val `_fittingSessionType` = Enum8(fittingSessionType.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        
        stream.serialize(`_fittingSessionType`)
        
        return stream.bytes
    }

    public companion object {
        /**
         * One byte per box; deserializeArrayFrom uses this to slice its buffer.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(
            bytes: Array<Byte>, 
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): FittingSessionTypeBox {
            val stream = StreamSerializableStream(bytes, byteOrder)
            
            val fittingSessionType: FittingSessionType = FittingSessionType.createFromValue(
                Enum8.deserializeFrom(stream).get()
            )
            
            return FittingSessionTypeBox(fittingSessionType)
        }

        /**
         * Decodes count boxes one after another from a shared stream, so count 3 consumes 3 bytes
         * and count 0 returns an empty array.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>, 
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<FittingSessionTypeBox> {
            val array = ArrayList<FittingSessionTypeBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            
            for (_i in 0 until count) {
                // Each chunk goes to deserializeFrom with the same byte order as the outer stream.
                val fittingSessionTypeBoxBytes = stream.getBytes(FittingSessionTypeBox.SERIALIZED_BYTE_COUNT)
                array.add(FittingSessionTypeBox.deserializeFrom(fittingSessionTypeBoxBytes, byteOrder))
            }
            
            return array.toTypedArray()
        }
    }
}
