package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.InterleavedQ8_3Array20
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Structure for the set input gain delta 20 action (version 2)
 */
@Serializable
data class SetInputGainDelta20ActionV2 (
    /** Gain deltas for the soft input level (Q8.3 interleaved format) */
    val softGain: InterleavedQ8_3Array20,

    /** The soft input levels (Q8.3 interleaved format) */
    val softInput: InterleavedQ8_3Array20,

    /** Gain deltas for the loud input level (Q8.3 interleaved format) */
    val loudGain: InterleavedQ8_3Array20,

    /** The loud input levels (Q8.3 interleaved format) */
    val loudInput: InterleavedQ8_3Array20,

    /** Foreign key of the situation */
    val situationForeignKey: ForeignKey
): StructureType
{
    // Raw values are unwrapped once here, and @Transient keeps these copies out of kotlinx
    // serialization so only the constructor properties are encoded.
    @Transient
    private val _softGain = softGain.rawValue

    @Transient
    private val _softInput = softInput.rawValue

    @Transient
    private val _loudGain = loudGain.rawValue

    @Transient
    private val _loudInput = loudInput.rawValue

    @Transient
    private val _situationForeignKey = situationForeignKey.rawValue

    // Fields are written in declaration order, and deserializeFrom reads them back in the same
    // order, so reordering either side breaks round-tripping.
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(_softGain, SOFT_GAIN_COUNT)
        stream.serializeArray(_softInput, SOFT_INPUT_COUNT)
        stream.serializeArray(_loudGain, LOUD_GAIN_COUNT)
        stream.serializeArray(_loudInput, LOUD_INPUT_COUNT)
        // The foreign key is written last as a single UInt8 byte.
        stream.serialize(_situationForeignKey)
        return stream.getBytes()
    }

    // SERIALIZED_BYTE_COUNT follows from the layout: four arrays of 10 UInt24 values at 3 bytes
    // each give 120 bytes, plus 1 byte for the UInt8 foreign key, 121 in total.
    companion object {
        /** Size of the serialized representation of a SetInputGainDelta20ActionV2 instance in bytes. */
        const val SERIALIZED_BYTE_COUNT = 121

        /** The constant count of the "softGain" field */
        const val SOFT_GAIN_COUNT = 10

        /** The constant count of the "softInput" field */
        const val SOFT_INPUT_COUNT = 10

        /** The constant count of the "loudGain" field */
        const val LOUD_GAIN_COUNT = 10

        /** The constant count of the "loudInput" field */
        const val LOUD_INPUT_COUNT = 10

        /**
         * Deserializes a structure from Array<Byte> starting at byteOffset 0
         *
         * @param bytes the byte array the structure shall be deserialized from
         * @param byteOrder the byte order
         * @return the deserialized structure instance
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SetInputGainDelta20ActionV2 {
            // Reading starts at byte 0 and stops after the foreign key, so any bytes past the
            // first 121 are left unread.
            val stream = StreamSerializableStream(bytes, byteOrder)

            val softGain: InterleavedQ8_3Array20 = InterleavedQ8_3Array20(rawValue = UInt24.deserializeArrayFrom(stream, SOFT_GAIN_COUNT))

            val softInput: InterleavedQ8_3Array20 = InterleavedQ8_3Array20(rawValue = UInt24.deserializeArrayFrom(stream, SOFT_INPUT_COUNT))

            val loudGain: InterleavedQ8_3Array20 = InterleavedQ8_3Array20(rawValue = UInt24.deserializeArrayFrom(stream, LOUD_GAIN_COUNT))

            val loudInput: InterleavedQ8_3Array20 = InterleavedQ8_3Array20(rawValue = UInt24.deserializeArrayFrom(stream, LOUD_INPUT_COUNT))

            val situationForeignKey: ForeignKey = ForeignKey(UInt8.deserializeFrom(stream))

            return SetInputGainDelta20ActionV2(softGain, softInput, loudGain, loudInput, situationForeignKey)
        }

        /**
         * Deserializes an array of structures from bytes
         *
         * @param bytes the bytes to read from
         * @param count the number of structures to read
         * @param byteOrder the byte order of the structure data
         * @return an array of deserialized structure instances
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SetInputGainDelta20ActionV2> {
            val result = mutableListOf<SetInputGainDelta20ActionV2>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            for (index in 0 until count) {
                // Each element is cut as a fixed 121-byte slice, so records must sit back to back
                // with no padding; a count of 0 returns an empty array.
                val structBytes = stream.getBytes(SERIALIZED_BYTE_COUNT)
                result.add(deserializeFrom(structBytes, byteOrder))
            }
            return result.toTypedArray()
        }
    }


}
