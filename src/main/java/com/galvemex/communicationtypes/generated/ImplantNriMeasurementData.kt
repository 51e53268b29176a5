/*
 * Converts an ImplantNriMeasurementData record to and from bytes. deserializeFrom reads three
 * UInt16 values from a StreamSerializableStream, and serialize writes the matching UInt16 wrappers
 * in the same order. deserializeArrayFrom cuts a buffer into fixed-size slices and decodes each
 * slice separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ImplantNriMeasurementData(
    val positiveData: Int,
    val negativeData: Int,
    val signatureData: Int
) : StructureType
{
    companion object {
        /**
         * Slice length per record in deserializeArrayFrom; it must equal what serialize emits, or
         * every later record in the array is misaligned.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 6

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ImplantNriMeasurementData {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val positiveData = UInt16.deserializeFrom(stream).get()
            val negativeData = UInt16.deserializeFrom(stream).get()
            // Read order must mirror serialize; swapping two reads swaps those field values on a
            // round trip.
            val signatureData = UInt16.deserializeFrom(stream).get()

            return ImplantNriMeasurementData(
                positiveData,
                negativeData,
                signatureData
            )
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ImplantNriMeasurementData> {
            val list = mutableListOf<ImplantNriMeasurementData>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // The range is empty when count is 0 or negative, which gives an empty array; count 3
            // decodes bytes 0–5, 6–11 and 12–17.
            for (i in 0..count-1) {
                list.add(deserializeFrom(stream.getBytes(ImplantNriMeasurementData.SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return list.toTypedArray()
        }
    }

    // These wrappers are built once from the Int properties, and @Transient keeps
    // kotlinx.serialization from encoding them; they are not constructor parameters, so equals
    // ignores them.
    @Transient private val _positiveData: UInt16 = UInt16(positiveData)
    @Transient private val _negativeData: UInt16 = UInt16(negativeData)
    @Transient private val _signatureData: UInt16 = UInt16(signatureData)

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder=byteOrder)

        stream.serialize(this._positiveData)
        stream.serialize(this._negativeData)
        stream.serialize(this._signatureData)

        return stream.getBytes()
    }
}
