package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.Q0_15

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * SBF parameters
 */
@Serializable
data class PrinceDp1SbfParameters(
    /** Activity of the binaural beamformer */
    val binauralBeamformerActivity: Q0_15,
    /** Activity of the monaural front facing beamformer */
    val monauralFrontFacingBeamformerActivity: Q0_15,
    /** Activity of the adaptive beamformer */
    val adaptiveBeamformerActivity: Q0_15,
    /** Transition slew rate of the binaural beamformer activity */
    val binauralBeamformerActivityTransitionSlewRate: Q0_15,
    /** Transition slew rate of the monaural front facing beamformer activity */
    val monauralFrontFacingBeamformerActivityTransitionSlewRate: Q0_15,
    /** Transition slew rate of the adaptive beamformer activity */
    val adaptiveBeamformerActivityTransitionSlewRate: Q0_15,
    /** Enable SBF */
    val enableSbf: Boolean
) : StructureType {
    // Raw wire values, kept out of the kotlinx descriptor
    @Transient
    private val _binauralBeamformerActivity: SInt16 = binauralBeamformerActivity.rawValue
    @Transient
    private val _monauralFrontFacingBeamformerActivity: SInt16 = monauralFrontFacingBeamformerActivity.rawValue
    @Transient
    private val _adaptiveBeamformerActivity: SInt16 = adaptiveBeamformerActivity.rawValue
    @Transient
    private val _binauralBeamformerActivityTransitionSlewRate: SInt16 = binauralBeamformerActivityTransitionSlewRate.rawValue
    @Transient
    private val _monauralFrontFacingBeamformerActivityTransitionSlewRate: SInt16 = monauralFrontFacingBeamformerActivityTransitionSlewRate.rawValue
    @Transient
    private val _adaptiveBeamformerActivityTransitionSlewRate: SInt16 = adaptiveBeamformerActivityTransitionSlewRate.rawValue
    @Transient
    private val _enableSbf: Bool8 = Bool8(enableSbf)

    /**
     * The write order below is the wire layout and must match the read order in deserializeFrom,
     * since swapping two same-typed fields on one side silently swaps their values on the other.
     */
    override fun serialize(byteOrder: ByteOrder) = with(StreamSerializableStream(byteOrder = byteOrder)) {
        serialize(_binauralBeamformerActivity)
        serialize(_monauralFrontFacingBeamformerActivity)
        serialize(_adaptiveBeamformerActivity)
        serialize(_binauralBeamformerActivityTransitionSlewRate)
        serialize(_monauralFrontFacingBeamformerActivityTransitionSlewRate)
        serialize(_adaptiveBeamformerActivityTransitionSlewRate)
        // The flag goes last, as the single byte after the twelve bytes of Q0_15 raw values.
        serialize(_enableSbf)
        bytes
    }

    /**
     * The byte count is six 2-byte SInt16 values plus one 1-byte Bool8: 6 × 2 + 1 = 13.
     */
    companion object {
        /** Number of serialized bytes */
        const val SERIALIZED_BYTE_COUNT = 13

        /**
         * Reads fields in the same order serialize writes them. The byte order passed here must
         * match the one used when writing, otherwise every SInt16 comes back byte-swapped.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): PrinceDp1SbfParameters {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // The raw SInt16 is wrapped in Q0_15 here, and serialize writes back its rawValue.
            val _binauralBeamformerActivity = Q0_15(SInt16.deserializeFrom(stream))
            val _monauralFrontFacingBeamformerActivity = Q0_15(SInt16.deserializeFrom(stream))
            val _adaptiveBeamformerActivity = Q0_15(SInt16.deserializeFrom(stream))
            val _binauralBeamformerActivityTransitionSlewRate = Q0_15(SInt16.deserializeFrom(stream))
            val _monauralFrontFacingBeamformerActivityTransitionSlewRate = Q0_15(SInt16.deserializeFrom(stream))
            val _adaptiveBeamformerActivityTransitionSlewRate = Q0_15(SInt16.deserializeFrom(stream))
            val _enableSbf = Bool8.deserializeFrom(stream).get()
            return PrinceDp1SbfParameters(
                _binauralBeamformerActivity, _monauralFrontFacingBeamformerActivity, _adaptiveBeamformerActivity,
                _binauralBeamformerActivityTransitionSlewRate, _monauralFrontFacingBeamformerActivityTransitionSlewRate,
                _adaptiveBeamformerActivityTransitionSlewRate,
                _enableSbf
            )
        }

        /**
         * Deserialize an array of PrinceDp1SbfParameters
         * @param bytes The collection of bytes containing the serialized structures
         * @param count The number of structures to deserialize
         * @param byteOrder The byte order of the bytes
         * @return The deserialized array of PrinceDp1SbfParameters
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<PrinceDp1SbfParameters> {
            val outArray = mutableListOf<PrinceDp1SbfParameters>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0..<count) {
                // Each element consumes exactly SERIALIZED_BYTE_COUNT bytes, so element i starts
                // at byte offset 13 × i; a count of 0 returns an empty array.
                outArray.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return outArray.toTypedArray()
        }
    }
}
