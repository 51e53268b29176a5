/*
 * Converts a complex cross-correlation value, made of two Q0_47 parts, to and from bytes.
 * serialize writes the real part's raw bytes and then the imaginary part's raw bytes into a stream
 * using the caller's byte order. deserializeFrom reads the two parts back in that same order and
 * defaults to little endian. deserializeArrayFrom splits a buffer into consecutive fixed-size
 * records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Q0_47

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  Interim result structure for the in-progress transfer function measurement signals.
 *   
 */
@Serializable
public data class TransferFunctionMeasurementCrossCorrelationValue(
    public val crossCorrelationRealPart: Q0_47,
    public val crossCorrelationImaginaryPart: Q0_47
) : StructureType {

    @Transient
    private val _crossCorrelationRealPart: Array<UInt8> = crossCorrelationRealPart.rawValue

    @Transient
    private val _crossCorrelationImaginaryPart: Array<UInt8> = crossCorrelationImaginaryPart.rawValue

    /**
     * The write order, real then imaginary, must match the read order in deserializeFrom, or the
     * two parts would come back swapped.
     */
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)
        serializableStream.serializeArray(_crossCorrelationRealPart, CROSS_CORRELATION_REAL_PART_COUNT)
        serializableStream.serializeArray(_crossCorrelationImaginaryPart, CROSS_CORRELATION_IMAGINARY_PART_COUNT)
        return serializableStream.bytes
    }

    public companion object {
        /**
         * Number of serialized bytes of this element
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 12
        /**
         * The two part counts, 6 + 6, add up to the 12 given by SERIALIZED_BYTE_COUNT.
         */
        public const val CROSS_CORRELATION_REAL_PART_COUNT: Int = 6
        public const val CROSS_CORRELATION_IMAGINARY_PART_COUNT: Int = 6

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TransferFunctionMeasurementCrossCorrelationValue {
            val dataStream = StreamSerializableStream(bytes, byteOrder)
            return TransferFunctionMeasurementCrossCorrelationValue(Q0_47(UInt8.deserializeArrayFrom(dataStream, CROSS_CORRELATION_REAL_PART_COUNT)), Q0_47(UInt8.deserializeArrayFrom(dataStream, CROSS_CORRELATION_IMAGINARY_PART_COUNT)))
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TransferFunctionMeasurementCrossCorrelationValue> {
            val mutableList: MutableList<TransferFunctionMeasurementCrossCorrelationValue> = mutableListOf()
            val dataStream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from one shared stream, so
                // with count 2 the elements come from bytes 0–11 and 12–23. A count of 0 returns
                // an empty array.
                mutableList.add(deserializeFrom(dataStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return mutableList.toTypedArray()
        }
    }


}
