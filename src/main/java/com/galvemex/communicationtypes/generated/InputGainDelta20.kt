/*
 * Holds a fixed block of 60 unsigned 16-bit input gain delta values and converts it to and from
 * bytes. Deserialization reads the values through a stream in the given byte order, which defaults
 * to little-endian. Serialization writes the cached raw values back out with the same count.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.semantictypes.InputGainDeltaArray20
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class InputGainDelta20(
    val inputGainDelta20: InputGainDeltaArray20) : StructureType {

    /**
     * Cached raw array is excluded from kotlinx serialization, so only the semantic wrapper is
     * encoded.
     */
    @Transient
    private val _inputGainDelta20 = inputGainDelta20.rawValue

    companion object {
        const val INPUT_GAIN_DELTA20_COUNT = 60
        /**
         * Two bytes per value times 60 values; deserializeArrayFrom uses this to slice each
         * element's bytes.
         */
        const val SERIALIZED_BYTE_COUNT = 120

    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): InputGainDelta20 {
        val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

        return InputGainDelta20(
            inputGainDelta20 = InputGainDeltaArray20(
                rawValue = UInt16.deserializeArrayFrom(stream, count = INPUT_GAIN_DELTA20_COUNT))
        )
    }

    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<InputGainDelta20> {
        val items = mutableListOf<InputGainDelta20>()
        val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

        repeat(count) {
            // Each element gets its own 120-byte slice, so a count of 3 consumes 360 bytes from
            // the shared stream.
            items.add(deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
        }

        return items.toTypedArray()
    }
    }

        override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serializeArray(_inputGainDelta20, INPUT_GAIN_DELTA20_COUNT)

        return stream.bytes
    }

    override fun toString() = "InputGainDelta20(inputGainDelta20=${inputGainDelta20})"
}
