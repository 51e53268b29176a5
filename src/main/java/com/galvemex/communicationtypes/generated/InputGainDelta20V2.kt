/*
 * Converts a set of four gain and input tables between their typed form and a fixed-size byte
 * layout. serialize writes the raw UInt24 arrays of softGain, softInput, loudGain and loudInput in
 * that order through a StreamSerializableStream, and deserializeFrom reads them back in the same
 * order, so the two must change together. deserializeArrayFrom cuts a buffer into consecutive
 * fixed-length records and parses each one separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.semantictypes.InterleavedQ8_3Array20
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class InputGainDelta20V2(
    val softGain: InterleavedQ8_3Array20,
    val softInput: InterleavedQ8_3Array20,
    val loudGain: InterleavedQ8_3Array20,
    val loudInput: InterleavedQ8_3Array20
) : StructureType {

    /**
     * The raw arrays are cached at construction and marked transient so kotlinx serialization
     * skips them; serialize reads these arrays rather than the typed fields.
     */
    @Transient
    private val _softGain: Array<UInt24> = softGain.rawValue
    @Transient
    private val _softInput: Array<UInt24> = softInput.rawValue
    @Transient
    private val _loudGain: Array<UInt24> = loudGain.rawValue
    @Transient
    private val _loudInput: Array<UInt24> = loudInput.rawValue

    companion object {
        const val SOFT_GAIN_COUNT = 10
        const val SOFT_INPUT_COUNT = 10
        const val LOUD_GAIN_COUNT = 10
        const val LOUD_INPUT_COUNT = 10

        /**
         * Four arrays of 10 values each give 40 values, so 120 bytes works out to 3 bytes per
         * value.
         */
        const val SERIALIZED_BYTE_COUNT = 120

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): InputGainDelta20V2 {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // The fields are read one after another from a single stream, so this read order fixes
            // the byte layout.
            val _softGain: InterleavedQ8_3Array20 = InterleavedQ8_3Array20(UInt24.deserializeArrayFrom(stream, count = SOFT_GAIN_COUNT))
            val _softInput: InterleavedQ8_3Array20 = InterleavedQ8_3Array20(UInt24.deserializeArrayFrom(stream, count = SOFT_INPUT_COUNT))
            val _loudGain: InterleavedQ8_3Array20 = InterleavedQ8_3Array20(UInt24.deserializeArrayFrom(stream, count = LOUD_GAIN_COUNT))
            val _loudInput: InterleavedQ8_3Array20 = InterleavedQ8_3Array20(UInt24.deserializeArrayFrom(stream, count = LOUD_INPUT_COUNT))

            return InputGainDelta20V2(
                softGain = _softGain,
                softInput = _softInput,
                loudGain = _loudGain,
                loudInput = _loudInput
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count : Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<InputGainDelta20V2> {
            val _list = mutableListOf<InputGainDelta20V2>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Each record gets its own 120-byte slice and a fresh stream, so parsing one record
            // cannot run into the bytes of the next.
            repeat(count) { _list.add(element = deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder)) }
            return _list.toTypedArray()
        }
    }

    /**
     * Uses the same per-field counts and the same field order as deserializeFrom.
     */
    override fun serialize(byteOrder: ByteOrder) : Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serializeArray(_softGain, SOFT_GAIN_COUNT)
        stream.serializeArray(_softInput, SOFT_INPUT_COUNT)
        stream.serializeArray(_loudGain, LOUD_GAIN_COUNT)
        stream.serializeArray(_loudInput, LOUD_INPUT_COUNT)

        return stream.getBytes()
    }
}
