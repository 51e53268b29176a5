/*
 * Converts whole-number weights between kilograms and pounds, rounding to the nearest integer; for
 * example, 70 kg becomes 154.32 and rounds to 154 lb.
 */
package app.ixsaria.health.utils

import kotlin.math.roundToInt

object WeightConverter {
    private const val KILOGRAM_IN_POUNDS = 0.45359237
    private const val POUNDS_IN_KILOGRAM = 2.20462262

    fun convertKilogramsToPounds(kilograms: Int): Int {
        return (kilograms * POUNDS_IN_KILOGRAM).roundToInt()
    }

    fun convertPoundsToKilograms(pounds: Int): Int {
        return (pounds * KILOGRAM_IN_POUNDS).roundToInt()
    }
}
