/*
 * Wraps one Q0_7 strength as a structure that turns into bytes and is rebuilt from them. serialize
 * writes the raw value of the strength into a StreamSerializableStream in the given byte order.
 * deserializeFrom reads it back as an SInt8 and wraps it in Q0_7. deserializeArrayFrom cuts a
 * buffer into SERIALIZED_BYTE_COUNT-sized chunks and decodes each chunk in turn.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.Q0_7
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BassTrebleAbsoluteStrength(
    val strength: Q0_7
) : StructureType {

    // Properties
    @Transient
    private val _strength = strength.rawValue

    // StructureType

    @OptIn(ExperimentalStdlibApi::class)
    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_strength)

        return stream.bytes
    }


    //  Parsing
    companion object {
        /**
         * deserializeArrayFrom steps through the buffer by this width, so it must match the bytes
         * one element takes.
         */
        const val SERIALIZED_BYTE_COUNT = 1
        @OptIn(ExperimentalStdlibApi::class)
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): BassTrebleAbsoluteStrength {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val strength = Q0_7(SInt8.deserializeFrom(stream))

            return BassTrebleAbsoluteStrength(
                strength = strength
            )
        }

        @OptIn(ExperimentalStdlibApi::class)
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<BassTrebleAbsoluteStrength> {
            val result = mutableListOf<BassTrebleAbsoluteStrength>()
            val byteStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // A count of 0 gives an empty array, and a count of 3 reads chunks 0, 1 and 2.
            for (i in 1..count) {
                val byteArray = byteStream.getBytes(SERIALIZED_BYTE_COUNT)
                result.add(deserializeFrom(byteArray, byteOrder))
            }
            return result.toTypedArray()
        }
    }
}
