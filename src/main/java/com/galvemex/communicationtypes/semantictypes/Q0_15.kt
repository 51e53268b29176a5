/*
 * Holds a signed Q0.15 fixed-point number. A Double is range-checked against the converter's
 * limits, stored as a 16-bit raw form, and exposed as the Double that form represents. Only the
 * input Double is serialized, under the name value.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.semantictypes.qformat.Q0_15FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Q0_15 constructor(@SerialName("value") private val initialValue: Double) {

    init {
       // min and max come from the shared converter, so the check uses the same limits as the
       // conversion.
       if (initialValue !in min..max) {
            throw IllegalArgumentException("Failed to init the type with value (${initialValue}), reason: rawValue overflew/underflew allowable limit of ($min, $max)")
        }
    }

    /**
     * Converts to fixed-point and back, so value shows the precision actually stored rather than
     * the raw input.
     */
    val value: Double by lazy { converter.qToDouble(converter.doubleToQ(initialValue)) }

    @Transient
    internal val rawValue = SInt16(converter.doubleToQ(initialValue))

    /**
     * Raw bits become a Double and re-enter the primary constructor, which runs the range check
     * again.
     */
    constructor(rawValue: SInt16) : this(converter.qToDouble(rawValue.get()))

    // Equality is based on the quantized value, not on the initial input
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Q0_15
        return value == other.value
    }

    /**
     * Hashes the same quantized value that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = value.hashCode()

    internal companion object {
        internal val converter = QFormatConverter(Q0_15FormatDescriptor())
        public val max = converter.maxLimitSaturated
        public val min = converter.minLimit

    }
}
