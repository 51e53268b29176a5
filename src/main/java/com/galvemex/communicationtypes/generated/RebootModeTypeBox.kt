/*
 * Wraps a RebootModeType value so it can be handled as a one-byte StructureType. serialize writes
 * the enum's value as an Enum8 into a fresh stream. deserializeFrom reads an Enum8 back and maps
 * it through RebootModeType.createFromValue. deserializeArrayFrom cuts a buffer into consecutive
 * SERIALIZED_BYTE_COUNT-sized slices and decodes each slice on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Dummy structure to make RebootModeType usable as a StructureType
 */
@Serializable
data class RebootModeTypeBox(val rebootModeType: RebootModeType) : StructureType {

    companion object {
        /**
         * The number of bytes for serialized instances of this type
         */
        const val SERIALIZED_BYTE_COUNT: Int = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): RebootModeTypeBox {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val rebootModeTypeResult = Enum8.deserializeFrom(stream)

            // The raw number read by Enum8 is turned back into the enum here, so any value that
            // createFromValue does not map is handled by that function.
            return RebootModeTypeBox(rebootModeTypeResult.get().let { RebootModeType.createFromValue(it) })
        }

        /**
         * A convenience function which iterates [deserializeFrom]
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<RebootModeTypeBox> {
            val results = ArrayList<RebootModeTypeBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Runs count times, and a count of zero or less yields an empty array; with count 3
            // the slices are bytes 0, 1 and 2.
            for (i in 1 .. count) {
                val bytesForStructure = stream.getBytes(SERIALIZED_BYTE_COUNT)
                results.add(deserializeFrom(bytesForStructure, byteOrder))
            }

            return results.toTypedArray()
        }
    }

    /**
     * Kept out of the kotlinx form so only rebootModeType is encoded there; it is built from that
     * property when the object is constructed.
     */
    @Transient
    private val _rebootModeType: Enum8 = Enum8(rebootModeType.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_rebootModeType)

        return stream.getBytes()
    }
}
