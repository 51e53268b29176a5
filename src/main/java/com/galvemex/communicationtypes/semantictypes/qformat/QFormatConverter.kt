package com.galvemex.communicationtypes.semantictypes.qformat

import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Converts between the raw integer of a Q format and its value: value = raw / 2^fractionalBits.
 */
class QFormatConverter(val descriptor: QFormatDescriptor) {

    /** Value of one raw step, 2^-fractionalBits. */
    val resolution: Double = 2.0.pow(-descriptor.fractionalBits)

    private val valueBits = descriptor.integerBits + descriptor.fractionalBits

    /** Smallest raw integer: -2^(m+n) when signed, else 0. */
    val minRaw: Long = if (descriptor.isSigned) -(1L shl valueBits) else 0L

    /** Largest raw integer: 2^(m+n) - 1. */
    val maxRaw: Long = (1L shl valueBits) - 1

    /** Lowest value, -2^integerBits when signed, else 0. */
    val minLimit: Double = minRaw * resolution

    /** Nominal upper bound 2^integerBits, one step above what the raw integer holds. */
    val maxLimit: Double = 2.0.pow(descriptor.integerBits)

    /** Highest value the raw integer holds, 2^integerBits - resolution. */
    val maxLimitSaturated: Double = maxRaw * resolution

    /** Raw integer to value. */
    fun qToDouble(q: Number): Double = q.toLong() * resolution

    /** Value to the nearest raw integer, saturated to [minRaw, maxRaw]. */
    fun doubleToQ(value: Double): Long =
        (value / resolution).roundToLong().coerceIn(minRaw, maxRaw)
}
