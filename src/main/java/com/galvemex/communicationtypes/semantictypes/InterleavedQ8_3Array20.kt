package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.semantictypes.qformat.Q8_3FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class InterleavedQ8_3Array20(var values: Array<Double>) {

    companion object {
        const val requiredValueCount = 20
        internal val converter = QFormatConverter(Q8_3FormatDescriptor())
        val max: Double = converter.maxLimit
        val min: Double = converter.minLimit
        val resolution: Double = converter.resolution

        // Packs each pair of 12 bit Q values into one 24 bit raw value
        internal fun pack(qValues: List<Number>): Array<UInt24> {
            val shortValues = qValues // convert to Short
                .map { it.toShort() }
            val packedValues = mutableListOf<UInt24>()
            // Reads i + 1, so the count must be even; init always supplies 20, giving 10 raw
            // values.
            for (i in 0..shortValues.size - 1 step 2) {
                // First value fills the high 12 bits, second the low 12; e.g. -1 and 1 pack to
                // 0xFFF001 once the 24 bit mask drops extra sign bits.
                val packedInt24 = (qValues[i].toInt() shl 12).toLong() or (qValues[i + 1].toInt() and 0x0000FFF).toLong()
                packedValues.add(UInt24(packedInt24 and 0xFFFFFFL))
            }
            return packedValues.toTypedArray()
        }

        internal fun unpack(rawValue: Array<UInt24>): Array<Short> {
            return rawValue
                .map {
                    val rawInt = it.rawValue.toInt()
                    // High 12 bits come first, matching pack's order; 10 raw values yield the 20
                    // init requires.
                    arrayOf(
                        (rawInt shr 12).signExtend12Bit().toShort(),
                        rawInt.and(0x0000FFF).signExtend12Bit().toShort()
                    ).toList()
                }
                .flatten()
                .toTypedArray()
        }

        // Update if needed if type of raw value is updated
        private fun Int.signExtend12Bit(): Int {
            // E.g. 0x800 becomes -2048, 0xFFF becomes -1, 0x7FF stays 2047.
            val shiftTo20 = this shl 20            // Shift left by 20 to align the sign bit to the far left
            return shiftTo20 shr 20                // Shift right by 20 to sign extend with copies of the sign bit (to the far right)
        }
    }

    // UInt24 GETTER:
    @Transient
    internal var rawValue: Array<UInt24> = arrayOf()

    init {
        if (values.size != requiredValueCount) {
            throw IllegalArgumentException("Invalid Values Size (${this.values.size}), reason: Value Sizes total not the same as $requiredValueCount count")
        }

        values.forEach {
            // NOTE: Might be good to have a custom formatter/extension method for Double to print the value correctly
            if (valueOutOfRange(it)) {
                throw IllegalArgumentException("Failed to init the type with values (${this.values.joinToString(", ")}), reason: Some of the values overflew/underflew allowable limit of ($min, $max)")
            }
        }

        // rawValue is packed from these same Q values, so it matches the rounded values.
        val qValues = this.values
            .map { converter.doubleToQ(it) }
        // Apply required rounding to the resolution of the Q format
        val qConvertedValues = qValues
            .map { converter.qToDouble(it.toDouble()) }

        // Trim down to the target values, this is like double-quantization.
        this.values = qConvertedValues.toTypedArray()
        // Bit packing raw value from the Q values
        this.rawValue = pack(qValues)
    }

    //  Overloaded constructor with UInt24 starts here   //
    constructor(rawValue: Array<UInt24>) : this(unpack(rawValue).map { converter.qToDouble(it) }.toTypedArray())

    /**
     * Compares array contents, because data class equality would compare Array references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as InterleavedQ8_3Array20
        if (!values.contentEquals(other.values)) return false
        return true
    }

    override fun hashCode(): Int {
        return values.contentHashCode()
    }

    private fun valueOutOfRange(value: Double): Boolean {
        // Negated comparisons make NaN count as out of range, since any comparison with NaN is
        // false.
        return !(value <= max) || !(min <= value)
    }
}
