/*
 * Holds two numbers, sumNumber and inputShift, and converts them to and from bytes in a chosen
 * byte order. serialize writes the sum number and then the input shift through wire wrappers that
 * are built once at construction. deserializeFrom reads the fields back in that same order, and
 * deserializeArrayFrom splits a buffer into fixed-size records. The kotlinx @Serializable form
 * carries only the two constructor values.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TransferFunctionMeasurementInformation(
    val sumNumber: Int,
    /**
     * Shift of input
     */
    val inputShift: Short
) : StructureType {

    /**
     * The write order here must match deserializeFrom, which reads the sum number first; swapping
     * the two calls would misread every record.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_sumNumber)
        stream.serialize(_inputShift)

        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TransferFunctionMeasurementInformation

        if (sumNumber != other.sumNumber) return false
        return inputShift == other.inputShift
    }

    /**
     * Only the two constructor values take part, so the wire wrappers never affect equality; for
     * example, sumNumber 2 and inputShift 1 hash to 2 * 31 + 1 = 63.
     */
    override fun hashCode(): Int {
        return sumNumber.hashCode() * 31 + inputShift.hashCode()
    }

    // Wire representations, not part of the serialized descriptor
    @Transient
    private val _sumNumber = UInt16(sumNumber)

    @Transient
    private val _inputShift = UInt8(inputShift)

    companion object {
        // This is the record stride for deserializeArrayFrom, so it must equal the number of bytes
        // serialize writes for one record.
        const val SERIALIZED_BYTE_COUNT: Int = 3

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TransferFunctionMeasurementInformation {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val sumNumber = UInt16.deserializeFrom(stream)
            val inputShift = UInt8.deserializeFrom(stream)

            return TransferFunctionMeasurementInformation(
                sumNumber = sumNumber.get(),
                inputShift = inputShift.get()
            )
        }

        // Requests count chunks of SERIALIZED_BYTE_COUNT bytes from one stream and decodes each
        // chunk with deserializeFrom, so count 2 requests 3 bytes twice; count 0 yields an empty
        // array.
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TransferFunctionMeasurementInformation> {
            val results = mutableListOf<TransferFunctionMeasurementInformation>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            for (_unused in 0 until count) {
                val bytesToSerialize = stream.getBytes(SERIALIZED_BYTE_COUNT)
                val result = deserializeFrom(bytesToSerialize, byteOrder)
                results.add(result)
            }

            return results.toTypedArray()
        }
    }
}
