/*
 * Wraps one cycle identifier as a structure that converts to and from a two-byte binary form.
 * serialize writes the UInt16 wrapper through a byte stream in the caller's byte order. The
 * companion reads the value back, either singly or as a packed run of fixed-size records, and uses
 * little-endian when no order is given.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class FittingDeltaCycleId(val cycleId: Int) : StructureType {

    // Binary wire form of cycleId; not part of the kotlinx serialized shape.
    @Transient
    private val _cycleId = UInt16(cycleId)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val byteStream = StreamSerializableStream(byteOrder = byteOrder)
        byteStream.serialize(_cycleId)
        return byteStream.getBytes()
    }

    companion object {
        /**
         * Must match the width that serialize writes, because deserializeArrayFrom slices records
         * by this size.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 2

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): FittingDeltaCycleId {
            val byteStream = StreamSerializableStream(bytes, byteOrder)
            val _cycleId = UInt16.deserializeFrom(byteStream).get()
            return FittingDeltaCycleId(_cycleId)
        }

        /**
         * With count 0 the result is empty; with count 3, six bytes are read as three two-byte
         * records.
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<FittingDeltaCycleId> {
            val byteArrayList: ArrayList<FittingDeltaCycleId> = arrayListOf()
            val byteStream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                byteArrayList.add(deserializeFrom(byteStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return byteArrayList.toTypedArray()
        }
    }
}
