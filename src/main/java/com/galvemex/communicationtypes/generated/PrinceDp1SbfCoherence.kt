/*
 * Converts a pair of Q0_15 coherence estimates to and from a fixed-size byte layout. serialize
 * writes the binaural raw SInt16 first and the monaural one second, in the caller's byte order.
 * deserializeFrom reads them back in that same order, so the two orders must stay matched.
 * deserializeArrayFrom cuts consecutive SERIALIZED_BYTE_COUNT chunks from one buffer and decodes
 * each through deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.Q0_15
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class PrinceDp1SbfCoherence (
    public val binauralCoherenceEstimate: Q0_15,
    public val monauralCoherenceEstimate: Q0_15
) : StructureType {

    /**
     * The raw values are marked transient, so kotlinx serialization skips them and sees only the
     * two Q0_15 properties.
     */
    @Transient
    private val _binauralCoherenceEstimate: SInt16 = binauralCoherenceEstimate.rawValue

    @Transient
    private val _monauralCoherenceEstimate: SInt16 = monauralCoherenceEstimate.rawValue

    /**
     * The caller must pass a byte order here, whereas the deserializers fall back to
     * little-endian.
     */
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_binauralCoherenceEstimate)
        stream.serialize(_monauralCoherenceEstimate)

        return stream.bytes
    }

    public companion object {
        /**
         * Two 16-bit fields give 4 bytes, and this must match what serialize writes.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 4

        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): PrinceDp1SbfCoherence {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val binauralCoherenceEstimate = Q0_15(
                SInt16.deserializeFrom(stream)
            )
            val monauralCoherenceEstimate = Q0_15(
                SInt16.deserializeFrom(stream)
            )

            return PrinceDp1SbfCoherence(
                binauralCoherenceEstimate = binauralCoherenceEstimate,
                monauralCoherenceEstimate = monauralCoherenceEstimate
            )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<PrinceDp1SbfCoherence> {
            val result = mutableListOf<PrinceDp1SbfCoherence>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Each pass takes the next 4 bytes, so a count of 3 uses bytes 0 to 11, and a count of
            // 0 returns an empty array.
            for (i in 0 until count) {
                result.add(
                    deserializeFrom(
                        stream.getBytes(SERIALIZED_BYTE_COUNT),
                        byteOrder
                    )
                )
            }

            return result.toTypedArray()
        }
    }
}
