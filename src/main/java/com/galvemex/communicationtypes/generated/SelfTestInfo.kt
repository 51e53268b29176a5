/*
 * Holds three signed one-byte self-test readings and converts them to and from a three-byte binary
 * form. deserializeFrom reads feedbackGain, microphoneMismatch and beamformerDeltaRollOff from a
 * StreamSerializableStream in that order. serialize writes the cached SInt8 wrappers in the same
 * order, so the two sequences and SERIALIZED_BYTE_COUNT must change together.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SelfTestInfo (
    val feedbackGain: Byte,
    val microphoneMismatch: Byte,
    val beamformerDeltaRollOff: Byte
) : StructureType {

    companion object {
        /**
         * Matches the three SInt8 fields that serialize writes.
         */
        const val SERIALIZED_BYTE_COUNT = 3
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SelfTestInfo {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val feedbackGain = SInt8.deserializeFrom(stream).get()
            val microphoneMismatch = SInt8.deserializeFrom(stream).get()
            val beamformerDeltaRollOff = SInt8.deserializeFrom(stream).get()
            return SelfTestInfo(feedbackGain, microphoneMismatch, beamformerDeltaRollOff)
        }

        /**
         * Takes consecutive three-byte slices from a single stream and decodes each one on its
         * own; count 2 uses bytes 0 to 2 for the first element and bytes 3 to 5 for the second.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SelfTestInfo> {
            val result = mutableListOf<SelfTestInfo>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) { indexed ->
                result.add(SelfTestInfo.deserializeFrom(stream.getBytes(SelfTestInfo.SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    /**
     * These wrappers are made once at construction and skipped by kotlinx serialization, which
     * writes the plain Byte properties instead.
     */
    @Transient
    private val _feedbackGain = SInt8(feedbackGain)
    @Transient
    private val _microphoneMismatch = SInt8(microphoneMismatch)
    @Transient
    private val _beamformerDeltaRollOff = SInt8(beamformerDeltaRollOff)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_feedbackGain)
        stream.serialize(_microphoneMismatch)
        stream.serialize(_beamformerDeltaRollOff)
        return stream.getBytes()
    }
}
