package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
<h2>Signal level</h2>
<p>
    The SignalLevel type is an unsigned 8-bit type representing a signal level.
    The possible values range from 0 to 255.
</p>
 */
@Serializable
data class SignalLevel(
    val value: Double,
) {
    constructor(rawValue: UInt8) :
        this(value = rawValue.get().toDouble())

    companion object {
        const val min: Double = 0.0
        const val max: Double = 255.0
   }

    // equality is based on the runtime class and the value only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as SignalLevel
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * Declared before rawValue, so this check runs first and an out-of-range or NaN value is
     * rejected before UInt8 is built.
     */
    init {
        
                if (!(min <= value && value <= max)) {
                    throw IllegalArgumentException("Failed to init the type with value ($value), reason: rawValue overflew/underflew allowable limit of ($min, $max)")
                }
    }

    /**
     * toInt() truncates, so 12.7 becomes raw 12, while equality still compares the untruncated
     * value.
     */
    @Transient
    internal val rawValue: UInt8 = UInt8(value.toInt())
}
