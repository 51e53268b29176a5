package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.AcclimatizationSpeed
import com.galvemex.communicationtypes.semantictypes.InputGainOffsetScaling

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This structure contains the controls for automatic acclimatization.
 *
 * Parameters
 * ----------
 * automaticAcclimatizationEnabled : Bool8
 * If Automatic Acclimatization is enabled, the following three settings will have impact, otherwise inactive.
 * acclimatizationScalingPerHour : SInt16
 * The offset scaling increment in dB per hour.
 * inputGainOffsetScalingStart : SInt16
 * The Input Gain Offset scaling value at which the acclimatization shall start.
 * inputGainOffsetScalingEnd : SInt16
 * The Input Gain Offset scaling value at which the acclimatization shall end.
 *
 */
@Serializable
data class AutoAcclimatizationSetup(
    val automaticAcclimatizationEnabled: Boolean,
    val acclimatizationScalingPerHour: AcclimatizationSpeed,
    val inputGainOffsetScalingStart: InputGainOffsetScaling,
    val inputGainOffsetScalingEnd: InputGainOffsetScaling
) : StructureType {
    /**
     * These wire-form copies are built from the constructor values and kept out of kotlinx
     * serialization, so only the semantic fields are encoded there.
     */
    @Transient
    private val _automaticAcclimatizationEnabled: Bool8 = Bool8(automaticAcclimatizationEnabled)
    @Transient
    private val _acclimatizationScalingPerHour: SInt16 = acclimatizationScalingPerHour.rawValue
    @Transient
    private val _inputGainOffsetScalingStart: SInt16 = inputGainOffsetScalingStart.rawValue
    @Transient
    private val _inputGainOffsetScalingEnd: SInt16 = inputGainOffsetScalingEnd.rawValue

    /**
     * The write order here must match the read order in deserializeFrom, or fields get swapped on
     * the way back.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_automaticAcclimatizationEnabled)
        stream.serialize(_acclimatizationScalingPerHour)
        stream.serialize(_inputGainOffsetScalingStart)
        stream.serialize(_inputGainOffsetScalingEnd)

        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to serialize this structure. */
        const val SERIALIZED_BYTE_COUNT: Int = 7

        /**
         * Reads fields in declaration order; the byte order must be the one used in serialize,
         * little-endian unless given.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): AutoAcclimatizationSetup {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val automaticAcclimatizationEnabled = Bool8.deserializeFrom(stream).get()
            val acclimatizationScalingPerHour = AcclimatizationSpeed(SInt16.deserializeFrom(stream))
            val inputGainOffsetScalingStart = InputGainOffsetScaling(SInt16.deserializeFrom(stream))
            val inputGainOffsetScalingEnd = InputGainOffsetScaling(SInt16.deserializeFrom(stream))

            return AutoAcclimatizationSetup(
                automaticAcclimatizationEnabled,
                acclimatizationScalingPerHour,
                inputGainOffsetScalingStart,
                inputGainOffsetScalingEnd
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<AutoAcclimatizationSetup> {
            val deserializedArray = mutableListOf<AutoAcclimatizationSetup>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Records are packed back to back, each taking the next SERIALIZED_BYTE_COUNT bytes; a
            // count of zero gives an empty array.
            for (i: Int in 0 until count) {
                deserializedArray.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return deserializedArray.toTypedArray()
        }
    }
}
