/*
 * Wraps a correction value that is quantized to Q5.10 fixed point through the shared converter and
 * checked against the converter's limits when created. It can be built from a double or from a raw
 * signed 16-bit word. Equality uses the value after that round trip.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.semantictypes.qformat.Q5_10FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DataLoggingCorrection(
    @SerialName("value")
    private val initialValue: Double
) {

    init {
        if (initialValue !in min..max) {
            throw IllegalArgumentException("Failed to init the type with value (${initialValue}), reason: rawValue overflew/underflew allowable limit of ($min, $max)")
        }
    }

    /**
     * The input is converted to Q and back, so this can differ slightly from initialValue. It is
     * computed on first access.
     */
    val value by lazy {
        converter.qToDouble(converter.doubleToQ(initialValue))
    }

    /**
     * Kept out of serialization, so only "value" is written. On decoding, the primary constructor
     * recomputes it.
     */
    @Transient
    internal val rawValue = SInt16(converter.doubleToQ(initialValue))

    /**
     * Turns the raw word into a double, which the primary constructor then quantizes again and
     * range-checks.
     */
    constructor(rawValue: SInt16) : this(
        converter.qToDouble(rawValue.get())
    )

    // Equality is based on the quantized value, not on the value passed in
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DataLoggingCorrection
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    companion object {
        internal val converter = QFormatConverter(
            Q5_10FormatDescriptor()
        )
        val max: Double = converter.maxLimitSaturated
        val min: Double = converter.minLimit
    }
}
