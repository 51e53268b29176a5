/*
 * Holds an acclimatization speed as a Double bounded by a Q0.15 converter's limits, with a signed
 * 16-bit raw form for transport. The input is range-checked on construction and then quantized,
 * and equality and hashing use the quantized value.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.semantictypes.qformat.Q0_15FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AcclimatizationSpeed(@SerialName("value") private val initialValue: Double) {

    init {
        require(min <=initialValue && initialValue <=max) {
            "Failed to init the type with value ($initialValue), reason: rawValue overflew/underflew allowable limit of ($min, $max)"
        }
    }

    /**
     * The Q round trip makes value equal to what rawValue actually carries, and it is computed
     * lazily.
     */
    val value by lazy { converter.qToDouble(converter.doubleToQ(initialValue)) }

    @Transient
    internal val rawValue: SInt16 = SInt16(converter.doubleToQ(initialValue))

    companion object {
        internal val converter = QFormatConverter(Q0_15FormatDescriptor())

        val max = converter.maxLimitSaturated
        val min = converter.minLimit

    }
    
    /**
     * Decodes a raw code back to a Double, which then passes the same range check.
     */
    constructor(rawValue: SInt16) : this(converter.qToDouble(rawValue.get())) 

    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * Inputs that quantize to the same Q code compare equal, even though toString prints their
     * differing initialValues.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return value == (other as AcclimatizationSpeed).value
    }
 
     override fun toString(): String {
      return "AcclimatizationSpeed(initialValue=$initialValue)"
     }
}
