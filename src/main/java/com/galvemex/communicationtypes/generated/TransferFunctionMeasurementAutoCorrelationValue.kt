/*
 * Models one auto-correlation value as a six-byte Q0.47 structure and converts it to and from raw
 * bytes. The companion decodes single values or runs of them from a byte array, and serialize
 * writes the same six-byte layout back, both honouring the given byte order, little-endian by
 * default.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Q0_47
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Suppress("unused")
/**
 * Auto correlation value, stored as a Q0.47 fixed-point number.
 */
data class TransferFunctionMeasurementAutoCorrelationValue(val autoCorrelationValue: Q0_47) : StructureType {

    companion object {
        /**
         * Number of bytes holding the Q0.47 value (scale 1 / 140737488355328).
         */
        const val AUTO_CORRELATION_VALUE_COUNT = 6

        const val SERIALIZED_BYTE_COUNT = 6

        /**
         * Reads six UInt8 elements from the start of bytes in the given order and wraps them as
         * the Q0.47 value.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TransferFunctionMeasurementAutoCorrelationValue {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val autoCorrelationValue = Q0_47(UInt8.deserializeArrayFrom(stream, AUTO_CORRELATION_VALUE_COUNT))
            return TransferFunctionMeasurementAutoCorrelationValue(autoCorrelationValue)
        }

        /**
         * Cuts bytes into count consecutive six-byte chunks, decoding each with deserializeFrom;
         * count 3 consumes 18 bytes, and count 0 yields an empty array.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<TransferFunctionMeasurementAutoCorrelationValue> {
            val result: MutableList<TransferFunctionMeasurementAutoCorrelationValue> = mutableListOf()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0..<count) {
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    /**
     * Excluded from kotlinx serialization, so only autoCorrelationValue is serialized; serialize
     * writes this raw value.
     */
    @Transient
    private val _autoCorrelationValue = autoCorrelationValue.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(_autoCorrelationValue, AUTO_CORRELATION_VALUE_COUNT)
        return stream.bytes
    }
}
