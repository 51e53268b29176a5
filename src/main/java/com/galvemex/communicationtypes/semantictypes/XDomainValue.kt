/*
 * Holds a Double checked against the limits of a Q0.15 converter and keeps it as a 16-bit
 * fixed-point raw value. The public value and equality come from a round trip through that
 * converter, so inputs mapping to the same fixed-point code compare equal.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.semantictypes.qformat.Q0_15FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class XDomainValue(
    @SerialName("value") private val initialValue: Double
) {
    companion object {
        internal val converter = QFormatConverter(Q0_15FormatDescriptor())

        val max = converter.maxLimitSaturated
        val min = converter.minLimit
    }

    init {
        // This runs before rawValue's initializer, so an out-of-range input throws before any
        // conversion.
        if (initialValue !in min..max) {
            throw IllegalArgumentException(
                "Failed to init the type with value" +
                        " ($initialValue), reason: rawValue overflew/underflew allowable limit of ($min, $max)"
            )
        }
    }

    val value by lazy {
        converter.qToDouble(converter.doubleToQ(initialValue))
    }

    @Transient
    internal val rawValue = SInt16(converter.doubleToQ(initialValue))

    /**
     * Rebuilding from raw goes through qToDouble, so the primary constructor's range check applies
     * here too.
     */
    internal constructor(rawValue: SInt16) : this(converter.qToDouble(rawValue.get()))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as XDomainValue
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()
}
