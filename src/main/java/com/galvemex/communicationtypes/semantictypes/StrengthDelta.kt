/*
 * Holds a signed delta stored as a Q0.7 fixed-point code. The constructor input is range-checked
 * against the shared converter's limits. The public value is that input after a round trip through
 * the converter, and rawValue keeps the integer code wrapped in SInt8. Equality and hashing use
 * the quantized value, so inputs that land on the same code compare equal.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.semantictypes.qformat.Q0_7FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
<h2>Strength delta</h2>
<p>
    The StrengthDelta type is a signed 8-bit Q-format number (Q0.7).
</p>
 */
@Serializable
data class StrengthDelta(
    @SerialName("value")
    private val initialValue: Double,
) {
    /**
     * Computed on first read; after the round trip it can differ from initialValue, which is what
     * serialization writes under the name value.
     */
    val value: Double by lazy { return@lazy converter.qToDouble(converter.doubleToQ(initialValue)) }

    constructor(rawValue: SInt8) :
        this(initialValue = converter.qToDouble(rawValue.get()))

    companion object {
        internal val converter = QFormatConverter(Q0_7FormatDescriptor())
        val max: Double = converter.maxLimitSaturated
        val min: Double = converter.minLimit
   }

    // equality is based on the runtime class and the quantized value only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as StrengthDelta
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    init {
        
                // Runs before rawValue below is initialized, since init blocks and property
                // initializers execute in declaration order, so an out-of-range input fails here
                // before reaching SInt8.
                if (!(min <= initialValue && initialValue <= max)) {
                    throw IllegalArgumentException("Failed to init the type with value ($initialValue), reason: rawValue overflew/underflew allowable limit of ($min, $max)")
                }
    }

    @Transient
    internal val rawValue: SInt8 = SInt8(converter.doubleToQ(initialValue))
}
