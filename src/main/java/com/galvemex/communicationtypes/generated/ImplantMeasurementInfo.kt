/*
 * Converts an implant measurement's state and error enums to and from a fixed binary layout,
 * alongside kotlinx serialization of the enums themselves. serialize writes both values as Enum8
 * wrappers in field order, and deserializeFrom must read them back in that same order.
 * deserializeArrayFrom cuts a buffer into SERIALIZED_BYTE_COUNT-sized chunks and decodes each
 * chunk separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ImplantMeasurementInfo(val implantMeasurementState: ImplantMeasurementState, val measurementError: ImplantMeasurementError): StructureType {

    /**
     * These fields are transient, so kotlinx serialization encodes only the two enum properties;
     * these wrappers serve only the binary form.
     */
    @Transient
    private val _implantMeasurementState : Enum8 = Enum8(implantMeasurementState.value)
    @Transient
    private val _measurementError : Enum8 = Enum8(measurementError.value)

    init {
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val codableStream = StreamSerializableStream(byteOrder = byteOrder)

        codableStream.serialize(this._implantMeasurementState)
        codableStream.serialize(this._measurementError)

        return codableStream.bytes
    }

    companion object {

        /**
         * This must equal the length of serialize's output, since deserializeArrayFrom steps
         * through the buffer in chunks of this size.
         */
        const val SERIALIZED_BYTE_COUNT = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ImplantMeasurementInfo {
            val codableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            return ImplantMeasurementInfo(
                implantMeasurementState = ImplantMeasurementState.createFromValue(Enum8.deserializeFrom(codableStream).get()),
                measurementError = ImplantMeasurementError.createFromValue(Enum8.deserializeFrom(codableStream).get()),
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ImplantMeasurementInfo> {

            val deserializedList = mutableListOf<ImplantMeasurementInfo>()

            val codableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // For count 3 the chunks are bytes 0–1, 2–3 and 4–5; a count of 0 yields an empty
            // array.
            for (i in 0 until count) {
                val singleValue = codableStream.getBytes(SERIALIZED_BYTE_COUNT)
                deserializedList.add(deserializeFrom(singleValue, byteOrder))
            }

            return deserializedList.toTypedArray()
        }
    }
}
