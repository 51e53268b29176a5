/*
 * Wraps a GestureActionCategory so it can be written to and read from a byte stream under a chosen
 * byte order, as a single-byte Enum8 value. The companion reads one box from a byte array, or
 * reads several back to back by handing each its own SERIALIZED_BYTE_COUNT-byte slice. Text
 * serialization goes through GestureActionCategorySerializer instead.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GestureActionCategoryBox(@Serializable(with = GestureActionCategorySerializer::class) val gestureActionCategory: GestureActionCategory) :
    StructureType {

    /**
     * Kept out of kotlinx serialization so only gestureActionCategory appears in the text form; it
     * is used solely by the binary serialize.
     */
    @Transient
    private val _gestureActionCategory = Enum8(gestureActionCategory.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_gestureActionCategory)

        return stream.getBytes()
    }


    companion object {
        /**
         * Used as the slice width in deserializeArrayFrom, so it must match what Enum8 writes.
         */
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): GestureActionCategoryBox {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Throws if the decoded value matches no GestureActionCategory.
            val gestureActionCategory = GestureActionCategory.createFromValue(Enum8.deserializeFrom(stream).get())

            return GestureActionCategoryBox(gestureActionCategory)
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<GestureActionCategoryBox> {
            val items: MutableList<GestureActionCategoryBox> = mutableListOf()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // Each iteration takes the next slice, so count boxes consume count bytes in order; a
            // count of zero returns an empty array.
            for (i in 0 until count) {
                items += deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder)
            }

            return items.toTypedArray()
        }
    }
}
