/*
 * Converts a map of per-band, per-gain-type input gain deltas to and from a compact array of
 * 16-bit words for the DSP. The primary constructor validates the map and then packs it into
 * rawValue, so every instance carries a matching raw form. The secondary constructor unpacks words
 * into a map and goes through the same validation and packing. Equality and hashing compare the
 * deltas of each band regardless of their order in the array.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.toBytes
import com.galvemex.communicationtypes.controller.internal.toNumber
import com.galvemex.communicationtypes.semantictypes.qformat.Q5_2FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Gain settings adjusted for input gain variations per frequency band.
 * There are one gain delta value per [InputGainType] for every [FrequencyBand].
 *
 * Expects values like this-
 * [
 *  FrequencyBand : [InputGainDelta(InputGainType.EkQuietGain, 12.0), InputGainDelta(InputGainType.EkSoftInput, 1.2) etc...],
 *  ...
 * ]
 *
 * For the DSP representation every value is converted to a Q5.2 byte. The bytes are ordered by gain
 * type (Quiet Gain, Soft Input, Soft Gain, Mid Input, Mid Gain, Loud Gain), each group holding one
 * value per frequency band, and two consecutive bytes are joined into one [UInt16].
 *
 * @property inputGainDeltas Map of input gain delta values. See format above for more details.
 */
@Serializable
data class InputGainDeltaArray20(val inputGainDeltas: Map<FrequencyBand, Array<InputGainDelta>>) {
    /**
     * Transient, so only the map is serialized; init rebuilds it from the map on construction.
     */
    @Transient
    internal var rawValue: Array<UInt16> = arrayOf()

    /**
     * Raw input is decoded, validated and packed again, so rawValue comes from pack rather than
     * being kept as passed.
     */
    constructor(rawValue: Array<UInt16>) : this(unpack(rawValue))

    /**
     * validate must run before pack, because pack pairs bytes and only a complete set of one delta
     * per type per band guarantees an even byte count.
     */
    init {
        validate(inputGainDeltas)
        this.rawValue = pack(inputGainDeltas)
    }

    companion object {
        internal val converter = QFormatConverter(Q5_2FormatDescriptor())

        /**
         * Bounds of the Q5.2 converter that the values are encoded with.
         */
        val max: Double = converter.maxLimitSaturated
        val min: Double = converter.minLimit

        fun validate(inputDeltaGains: Map<FrequencyBand, Array<InputGainDelta>>) {
            require(inputDeltaGains.keys.size == FrequencyBand.values().size) {
                "Invalid InputGainDeltas ($inputDeltaGains), reason: #Keys must be same as FrequencyBand.values ${FrequencyBand.values().size}"
            }

            // This is band count × gain type count, the size of a complete table.
            val expectedGainCounts = FrequencyBand.values().size * InputGainType.values().size

            // Counting by value and summing the counts gives the total number of deltas across all
            // bands.
            val inputGainCounts = inputDeltaGains.values
                    .flatMap { it.toList() }
                    .groupingBy { inputGainDelta -> inputGainDelta }
                    .eachCount()
                    .values
                    .reduce { sum, element -> sum + element }

            require(inputGainCounts == expectedGainCounts) {
                "Invalid InputGainDeltas ($inputDeltaGains), reason: Gain Counts total not the same as $expectedGainCounts"
            }

            // This catches what the total misses: one band with an extra delta and another with
            // one too few still pass the total but fail here, as do repeated types in a band.
            require(inputDeltaGains.values.all { deltas -> deltas.size == InputGainType.values().size && deltas.map { it.type }.toSet().size == InputGainType.values().size }) {
                "Invalid InputGainDeltas ($inputDeltaGains), reason: Each FrequencyBand needs exactly one delta per InputGainType"
            }
        }

        internal fun pack(inputGainDeltas: Map<FrequencyBand, Array<InputGainDelta>>): Array<UInt16> {
            val kbQuietInput: MutableList<Byte> = mutableListOf()
            val kbSoftInput: MutableList<Byte> = mutableListOf()
            val kbSoftGain: MutableList<Byte> = mutableListOf()
            val kbMidInput: MutableList<Byte> = mutableListOf()
            val kbMidGain: MutableList<Byte> = mutableListOf()
            val kbLoudGain: MutableList<Byte> = mutableListOf()

            FrequencyBand.values().forEach { frequencyBand ->
                inputGainDeltas[frequencyBand]?.let { inputGainDeltas ->
                    inputGainDeltas.forEach { inputGainDelta ->
                        val qValue = converter.doubleToQ(inputGainDelta.value).toByte()
                        // Each list gets its values in FrequencyBand.values() order, so position
                        // in a list is the band's position.
                        when (inputGainDelta.type) {
                            InputGainType.EkQuietGain -> kbQuietInput.add(qValue)
                            InputGainType.EkSoftInput -> kbSoftInput.add(qValue)
                            InputGainType.EkSoftGain -> kbSoftGain.add(qValue)
                            InputGainType.EkMidInput -> kbMidInput.add(qValue)
                            InputGainType.EkMidGain -> kbMidGain.add(qValue)
                            InputGainType.EkLoudGain -> kbLoudGain.add(qValue)
                        }
                    }
                }
            }

            // This concatenation order sets the DSP layout: all Quiet Gain bytes first, then Soft
            // Input, and so on, each group one byte per band.
            val result = kbQuietInput + kbSoftInput + kbSoftGain + kbMidInput + kbMidGain + kbLoudGain

            // Two consecutive Q bytes form one 16-bit value
            val packedValues: MutableList<Short> = mutableListOf()
            // After validation there are six groups of equal length, so the total is a multiple of
            // six and index + 1 stays in range.
            for (index in 0 until result.size step 2) {
                packedValues.add(arrayOf(result[index], result[index + 1]).toNumber().toShort())
            }

            val rawValue = packedValues.map {
                // Masking maps a negative short into 0..65535, for example -1 becomes 65535.
                UInt16(it.toInt() and 0xffff)
            }.toTypedArray()

            return rawValue
        }

        internal fun unpack(packedValues: Array<UInt16>): Map<FrequencyBand, Array<InputGainDelta>> {
            val result: MutableMap<FrequencyBand, MutableList<InputGainDelta>> = mutableMapOf()

            // Each packed UInt16 holds two Q bytes
            val unpackedValuesExpanded = packedValues
                    .map { it.get().toBytes(2).toList() }
                    .flatten()

            // This relies on rawValue - 1 equalling the band's position in values(), since pack
            // placed each group's bytes in that order.
            FrequencyBand.values().forEach { frequencyBand ->
                val bandIndex = frequencyBand.rawValue - 1

                if (result[frequencyBand] == null) {
                    result[frequencyBand] = mutableListOf()
                }

                // Offsets 0 to 5 follow the group order used in pack, so the type attached to each
                // value matches the group it came from.
                result[frequencyBand]?.add(getInputGainDelta(unpackedValuesExpanded, bandIndex, 0, InputGainType.EkQuietGain))
                result[frequencyBand]?.add(getInputGainDelta(unpackedValuesExpanded, bandIndex, 1, InputGainType.EkSoftInput))
                result[frequencyBand]?.add(getInputGainDelta(unpackedValuesExpanded, bandIndex, 2, InputGainType.EkSoftGain))
                result[frequencyBand]?.add(getInputGainDelta(unpackedValuesExpanded, bandIndex, 3, InputGainType.EkMidInput))
                result[frequencyBand]?.add(getInputGainDelta(unpackedValuesExpanded, bandIndex, 4, InputGainType.EkMidGain))
                result[frequencyBand]?.add(getInputGainDelta(unpackedValuesExpanded, bandIndex, 5, InputGainType.EkLoudGain))
            }

            return result.entries.associate { it.key to it.value.toTypedArray() }
        }

        private fun getInputGainDelta(unpackedQValues: List<Byte>, bandIndex: Int, gainTypeOffset: Int, gainType: InputGainType): InputGainDelta {
            // Index = group start + band position; with 4 bands, Soft Gain (offset 2) of the band
            // with rawValue 3 is at 4 × 2 + 2 = 10.
            val gainIndex = (FrequencyBand.values().size * gainTypeOffset) + bandIndex
            val value = converter.qToDouble(unpackedQValues[gainIndex])
            return InputGainDelta(gainType, value)
        }
    }

    /**
     * Order-insensitive equality is needed because the map's arrays can hold the same deltas in
     * any order, and arrays by default compare by identity.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other !is InputGainDeltaArray20) {
            return false
        }

        if (inputGainDeltas.keys.size != other.inputGainDeltas.keys.size) {
            return false
        }

        // Per band, comparison ignores order: both arrays must hold the same deltas with the same
        // counts.
        FrequencyBand.values().forEach { frequencyBand ->
            val gainDeltas = inputGainDeltas.get(frequencyBand)
            val otherGainDeltas = other.inputGainDeltas.get(frequencyBand)

            if (gainDeltas == null || otherGainDeltas == null) {
                return false
            }

            // Comparing counts per delta treats each array as a multiset, so [a, b] equals [b, a]
            // but [a, a, b] differs from [a, b, b].
            if (gainDeltas.toList().groupingBy { it }.eachCount() != otherGainDeltas.toList().groupingBy { it }.eachCount()) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // Summing delta hashes is order-independent, and combining per-band values by sum ignores
        // map order, which keeps this consistent with equals.
        return inputGainDeltas.entries.map { (band, deltas) -> band.hashCode() xor deltas.map { it.hashCode() }.sum() }.sum()
    }
}
