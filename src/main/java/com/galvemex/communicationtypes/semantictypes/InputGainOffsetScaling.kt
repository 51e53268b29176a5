/*
 * Holds an input gain offset as a Double limited to the range the Q5.10 converter allows, with a
 * 16-bit raw encoding for transport. The range check runs before rawValue is computed, value
 * lazily rounds the input through the converter, and equality and hashing use that rounded value.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.semantictypes.qformat.Q5_10FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
/*
 * Input gain offset, stored in Q5.10 format.
 */
public data class InputGainOffsetScaling(
    @SerialName("value")
    private val initialValue: Double,
) {

    // region Properties

    init {
        // Both bounds are inclusive, and any value outside them throws IllegalArgumentException.
        require(min <= initialValue && initialValue <= max) {
            "Failed to init the type with value ($initialValue), reason: rawValue overflew/underflew allowable limit of ($min, $max)"
        }
    }

    // Value rounded to the precision of the Q format
    public val value: Double by lazy {
        converter.qToDouble(converter.doubleToQ(initialValue))
    }

    @Transient
    internal val rawValue: SInt16 = SInt16(converter.doubleToQ(initialValue))

    /**
     * Decodes the raw Q value to a Double, which then passes the same range check.
     */
    public constructor(rawValue: SInt16) : this(converter.qToDouble(rawValue.get()))

    // endregion

    // region Equality

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InputGainOffsetScaling

        // Inputs that round to the same Q5.10 step compare equal, which matches hashCode.
        if (other.value != this.value) return false

        return true
    }

    public override fun hashCode(): Int = value.hashCode()

    // endregion

    public companion object {
        internal val converter: QFormatConverter = QFormatConverter(Q5_10FormatDescriptor())
        public val max: Double = converter.maxLimitSaturated
        public val min: Double = converter.minLimit
    }
}
