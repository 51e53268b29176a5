/*
 * Converts a usage-logging correction, a DataLoggingCorrection carried as a signed 16-bit raw
 * value, to and from bytes in a given byte order. The constructor caches the raw SInt16, serialize
 * writes it, and the companion reads back one structure or a run of them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.DataLoggingCorrection
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UsageLoggingCorrection (
    val averageStepCorrection: DataLoggingCorrection
) : StructureType {

    @Transient
    private val _averageStepCorrection: SInt16 = averageStepCorrection.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)

        serializableStream.serialize(_averageStepCorrection)

        return serializableStream.bytes
    }

    companion object {
        /**
         * Reads the SInt16 from the stream and wraps it again. The little-endian default must
         * match the order serialize used.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingCorrection {
            val serializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            return UsageLoggingCorrection(
                averageStepCorrection = DataLoggingCorrection(rawValue = SInt16.deserializeFrom(serializableStream))
            )

        }

        // Reads count consecutive structures of 2 bytes each
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingCorrection> {
            val capacity = SERIALIZED_BYTE_COUNT
            val array: MutableList<UsageLoggingCorrection> = mutableListOf()
            val serializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            for (i in 0 until count) {
                // With count 3 this takes bytes 0-1, 2-3 and 4-5, each decoded on its own; count 0
                // gives an empty array.
                val arrayBytes = serializableStream.getBytes(capacity)
                array.add(deserializeFrom(bytes = arrayBytes, byteOrder = byteOrder))
            }

            return array.toTypedArray()
        }

        const val SERIALIZED_BYTE_COUNT = 2
    }
}
