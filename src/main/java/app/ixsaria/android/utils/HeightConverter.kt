/*
 * Converts heights between centimetres and feet plus inches at 2.54 cm per inch, rounding to whole
 * units or to four decimals.
 */
package app.ixsaria.android.utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

object HeightConverter {
    private val INCHES_IN_FEET = 12
    private val INCH_TO_CENTIMETER = 2.54
    private val SCALE = 4

    fun convertCentimetersToFeetAndInches(cm: Int): Pair<Int, Int> {
        // Rounds to whole inches first, so 180 cm gives 70.87, then 71 in, then (5, 11).
        val totalInches = (cm / INCH_TO_CENTIMETER).roundToInt()
        return totalInches / INCHES_IN_FEET to totalInches % INCHES_IN_FEET
    }

    fun convertFeetAndInchesToCentimeters(feet: Int, inches: Int): BigDecimal {
        // Rounded half up at four decimals, so a small floating-point remainder is dropped.
        return ((feet * INCHES_IN_FEET + inches) * INCH_TO_CENTIMETER).toBigDecimal().setScale(SCALE, RoundingMode.HALF_UP)
    }

    fun convertFeetAndInchesToCentimetersInt(feet: Int, inches: Int): Int {
        // Same sum as above rounded to whole centimetres, so 5 ft 11 in gives 180.34, then 180.
        return ((feet * INCHES_IN_FEET + inches) * INCH_TO_CENTIMETER).roundToInt()
    }
}
