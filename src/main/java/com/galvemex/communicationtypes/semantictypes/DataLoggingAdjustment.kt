/*
 * Wraps a double that is range-checked and then quantized by a fixed-point Q format converter into
 * a UInt24 raw value. The public value is the input after a round trip through that format.
 * Equality and hashing use this quantized value, so two inputs that round to the same raw value
 * compare equal.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import com.galvemex.communicationtypes.semantictypes.qformat.UQ16_8FormatDescriptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DataLoggingAdjustment(@SerialName("value") private val initialValue: Double) {
    /**
     * The round trip doubleToQ then qToDouble gives the number that rawValue actually encodes.
     */
    val value by lazy { converter.qToDouble(converter.doubleToQ(initialValue)) }

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this runs before the
     * rawValue initializer below and rejects out-of-range input before any conversion.
     */
    init {
        if (initialValue !in min..max) {
            throw IllegalArgumentException("Failed to init the type with value (" + initialValue + "), " +
                    "reason: rawValue overflew/underflew allowable limit of (" + min + ", " + max + ")")
        }
    }

    @Transient
    internal val rawValue: UInt24 = UInt24(converter.doubleToQ(initialValue))

    /**
     * Decodes the raw value to a double and passes it to the primary constructor, so the range
     * check and the conversion to rawValue both run again.
     */
    internal constructor(rawValue: UInt24) : this(converter.qToDouble(rawValue.get()))

    // Equality is based on the quantized value, not on the initial value
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DataLoggingAdjustment
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object {
        /**
         * One converter is shared by all instances, and min and max come from its limits, so the
         * allowed range follows the format descriptor.
         */
        internal val converter: QFormatConverter = QFormatConverter(UQ16_8FormatDescriptor())
        val max = converter.maxLimitSaturated
        val min = converter.minLimit
    }
}
