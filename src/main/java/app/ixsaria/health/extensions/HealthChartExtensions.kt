/*
 * Computes a chart y-axis top that splits evenly into a given number of intervals, each a rounded
 * step.
 */
package app.ixsaria.health.extensions

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToLong

private const val DIGITS_TENS_DIFF = 1

private const val OFFSET_FOR_REQUIRED_POWER_OF_TENS = -1

/**
 * Counts the integer digits of |src|, with values below one counting as one digit; 350.0 gives 1 +
 * 2 = 3.
 */
fun defineIntDigits(src: Double): Int =
    if (abs(src) >= 1.0) DIGITS_TENS_DIFF + log10(abs(src)).toInt() else DIGITS_TENS_DIFF

/**
 * Example: max 1234, intervals 4 gives 308.5 per interval, 3 digits, powerOfTens 10, tmpValue 124,
 * tmpAbsMaxValue 31, so the result is 1240 with steps of 310.
 */
fun defineYAxisTop(max: Int, intervals: Int): Long {
    if (max == 0) {
        // A zero max still yields a nonzero axis with one unit per interval.
        return intervals.toLong()
    }
    val digits = defineIntDigits(max / intervals.toDouble())
    // Round to the two most significant digits of a single interval
    val powerOfTens =
        10.0.pow(maxOf(0, digits - DIGITS_TENS_DIFF + OFFSET_FOR_REQUIRED_POWER_OF_TENS))
    val tmpValue = ceil(max / powerOfTens)
    val tmpAbsMaxValue = ceil(tmpValue / intervals)
    return (tmpAbsMaxValue * intervals * powerOfTens).roundToLong()
}
