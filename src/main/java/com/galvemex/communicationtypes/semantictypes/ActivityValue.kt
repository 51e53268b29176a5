/*
 * Holds a Double limited to the range of a Q0_7 converter and pairs it with its SInt8 fixed-point
 * encoding. A Double can come in directly, or a raw SInt8 can be decoded first. Either way the
 * range check runs before rawValue is computed. Comparisons and hashing use the
 * decoded-after-encoding value, so they stay consistent with each other.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.semantictypes.qformat.Q0_7FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ActivityValue(@SerialName("value") private val initialValue: Double) {
    /**
     * Decodes the raw byte to a Double, which then passes through the range check in init.
     */
    constructor(rawValue: SInt8) : this(converter.qToDouble(rawValue.get()))

    init {
        // Written with negations so that a NaN input fails the check and throws.
        if (!(min <= initialValue) || !(initialValue <= max)) {
            throw IllegalArgumentException(
                "Failed to init the type with value ($initialValue), reason: " +
                    "rawValue overflew/underflew allowable limit of ($min, $max)"
            )
        }
    }

    val value: Double by lazy { converter.qToDouble(converter.doubleToQ(initialValue)) }

    @Transient
    internal val rawValue: SInt8 = SInt8(converter.doubleToQ(initialValue))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as ActivityValue

        // Compares the rounded values, not initialValue, so two slightly different inputs that
        // quantize alike are equal.
        return this.value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object {
        internal val converter = QFormatConverter(Q0_7FormatDescriptor())

        val max: Double = converter.maxLimitSaturated

        val min: Double = converter.minLimit
    }
}
