/*
 * Pairs a measurement status with an error cause and converts the pair to and from bytes.
 * Construction wraps both enum codes in Enum8 holders, which serialize writes status first and
 * error second. deserializeFrom reads the two codes in that same order and maps each back through
 * its enum's createFromValue, so an unknown code throws. deserializeArrayFrom cuts a buffer into
 * fixed-size records and decodes each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TransferFunctionMeasurementStatusAndError(
    val status: TransferFunctionMeasurementStatus,
    val error: TransferFunctionMeasurementErrorCause
) : StructureType
{
    // Marked transient so kotlinx serialization leaves these wrappers out; they are used only for
    // the byte form.
    @Transient
    private val _status = Enum8(status.value)
    @Transient
    private val _error = Enum8(error.value)

    companion object {
        // Size of one record; deserializeArrayFrom steps through the buffer by this amount, so
        // three records take 6 bytes.
        const val SERIALIZED_BYTE_COUNT: Int = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TransferFunctionMeasurementStatusAndError {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            return TransferFunctionMeasurementStatusAndError(
                status = TransferFunctionMeasurementStatus.createFromValue(Enum8.deserializeFrom(stream).get()),
                error = TransferFunctionMeasurementErrorCause.createFromValue(Enum8.deserializeFrom(stream).get())
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TransferFunctionMeasurementStatusAndError> {
            val result = mutableListOf<TransferFunctionMeasurementStatusAndError>()

            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            for (i in 0 until count) {
                // Records are taken in order from a single stream, and each is passed to
                // deserializeFrom as its own slice of SERIALIZED_BYTE_COUNT bytes.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_status)
        stream.serialize(_error)

        return stream.getBytes()
    }

}
