/*
 * Converts a program type and an instance number to and from a two-byte binary form, one UInt8 for
 * each. The raw UInt8 values are built once, when the key is created, in transient fields, so
 * kotlinx serialization carries only the two constructor properties. The caller's byte order is
 * passed to the stream for each conversion.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ProgramType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProgramInstanceKey(
    val programType: ProgramType,
    val instanceNr: Short
): StructureType {
    @Transient private val _programType: UInt8 = programType.rawValue
    @Transient private val _instanceNr: UInt8 = UInt8(instanceNr)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The program type must be written first, because deserializeFrom reads it back first.
        stream.serialize(_programType)
        stream.serialize(_instanceNr)
        return stream.bytes
    }

    companion object {
        /**
         * Two fields of one UInt8 each; deserializeArrayFrom uses this as the size of each slice.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ProgramInstanceKey {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val rawProgramType = UInt8.deserializeFrom(stream)
            val programType = ProgramType(rawProgramType)
            val instanceNr = UInt8.deserializeFrom(stream).get()
            return ProgramInstanceKey(
                programType = programType,
                instanceNr = instanceNr
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ProgramInstanceKey> {
            val arrayData = ArrayList<ProgramInstanceKey>()
            // Each element is read as a fixed-size slice of the stream.
            val reader = StreamSerializableStream(bytes, byteOrder)
            // With a count of zero, nothing is read and an empty array is returned.
            repeat(count) {
                // For a count of 3, slices are read at offsets 0, 2 and 4, which uses six bytes.
                val serializedData = reader.getBytes(SERIALIZED_BYTE_COUNT)
                arrayData.add(deserializeFrom(serializedData, byteOrder))
            }
            return arrayData.toTypedArray()
        }
    }
}
