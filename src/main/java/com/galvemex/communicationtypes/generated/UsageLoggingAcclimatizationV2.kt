package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.InputGainOffsetScaling
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UsageLoggingAcclimatizationV2(
    val inputGainOffsetScaling: InputGainOffsetScaling
) : StructureType {
    companion object {
        /** Number of bytes every serialized `UsageLoggingAcclimatizationV2` instance has at most. */
        const val SERIALIZED_BYTE_COUNT: Int = 1/* SInt16 inputGainOffsetScaling */ * 2

        /**
         * Reads one SInt16 from the start of bytes, little-endian unless another byte order is
         * given.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingAcclimatizationV2 {
            val byteStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val structure = UsageLoggingAcclimatizationV2(
                inputGainOffsetScaling = InputGainOffsetScaling(SInt16.deserializeFrom(stream = byteStream))
            )
            return structure
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingAcclimatizationV2> {
            val structures = mutableListOf<UsageLoggingAcclimatizationV2>()
            val byteStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            for (n in 0 until count) {
                // Each element takes exactly 2 bytes, sliced off in order and decoded with the
                // same byte order. A count of 0 gives an empty array.
                structures.add(
                    element = deserializeFrom(
                        bytes = byteStream.getBytes(1/* SInt16 inputGainOffsetScaling */ * 2),
                        byteOrder = byteOrder // Assume that both array an structure elements have the same byte order
                    )
                )
            }

            return structures.toTypedArray()
        }
    }

    // Store raw values of semantic types in case semantic type validation checks are applied in the
    // semantic type property initialization below. Otherwise, serialization of invalid semantic values
    // would throw exceptions during runtime instead of by just returning error codes at initialization
    // time.
    @Transient
    private val _inputGainOffsetScaling: SInt16 = this.inputGainOffsetScaling.rawValue


    @Throws(Exception::class)
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val byteStream = StreamSerializableStream(byteOrder = byteOrder)
        // Writes the raw value captured at construction; this single SInt16 field is the whole
        // payload.
        byteStream.serialize(this._inputGainOffsetScaling)
        return byteStream.getBytes()
    }
}
