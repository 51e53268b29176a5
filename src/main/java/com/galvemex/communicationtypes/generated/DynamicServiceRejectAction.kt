/*
 * Encodes and decodes a reject action made of a 16-bit random id and an 8-bit flag, in a chosen
 * byte order. The constructor values are wrapped once into transient field types. serialize writes
 * them to a stream in a fixed order, and the companion reads them back in that same order, either
 * singly or as a run of fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Suppress("EXPERIMENTAL_API_USAGE") 
@Serializable
data class DynamicServiceRejectAction(
    val randId: Int,
    val silent: Boolean
) : StructureType {
    @Transient private val _randId = UInt16(randId)
    @Transient private val _silent = Bool8(silent)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_randId)
        stream.serialize(_silent)
        return stream.bytes
    }

    companion object {
        /**
         * This is two bytes for the UInt16 plus one for the Bool8, and deserializeArrayFrom steps
         * through the input by this amount.
         */
        const val SERIALIZED_BYTE_COUNT = 3

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DynamicServiceRejectAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val randId: Int = UInt16.deserializeFrom(stream).get()
            val silent: Boolean = Bool8.deserializeFrom(stream).get()
            return DynamicServiceRejectAction(randId, silent)
        }

        /**
         * With count 2, the slices holding bytes 0–2 and 3–5 each become one action.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DynamicServiceRejectAction> {
            val result = ArrayList<DynamicServiceRejectAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            (0 until count).forEach { _ -> result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)) }
            return result.toTypedArray()
        }
    }
}
