package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.semantictypes.qformat.Q0_7FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Fixed-point value in Q0.7 format, carried as a single signed byte.
 *
 * The initial value must lie within [min, max] of the format, otherwise construction fails.
 */
@Serializable
data class Q0_7(@SerialName("value") private val initialValue: Double) {

    /** See [initialValue] */
    init {
        // Must come before rawValue, which is converted eagerly. An out-of-range or NaN input is
        // then rejected before doubleToQ runs.
        if(!(min <= initialValue && initialValue <= max))
            throw IllegalArgumentException("Failed to init the type with value (" + this.initialValue + "), reason: rawValue overflew/underflew allowable limit of (" + min + ", " + max + ")")
    }

    /** The initial value rounded to the resolution of the Q format */
    val value : Double by lazy { converter.qToDouble(converter.doubleToQ(initialValue)) }

    /** Raw signed byte of the value */
    @Transient
    internal val rawValue : SInt8 =  SInt8(converter.doubleToQ(initialValue))

    /** Creates the value from its raw signed byte */
    constructor(rawValue: SInt8): this(converter.qToDouble(rawValue.get()))


    /**
     * Equal when the rounded values match, even if initialValue differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Q0_7
        return this.value == other.value
    }

    /**
     * Matches equals by hashing the rounded value.
     */
    override fun hashCode(): Int {
        return this.value.hashCode()
    }

    companion object {

        /**
         * Declared before min and max, which read it when the companion initializes.
         */
        internal val converter = QFormatConverter(Q0_7FormatDescriptor())

        val min: Double = converter.minLimit

        val max: Double = converter.maxLimitSaturated


    }

}
