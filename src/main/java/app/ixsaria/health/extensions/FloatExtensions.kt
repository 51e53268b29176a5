/*
 * Splits an int by ten into quotient and last digit, e.g. 725 gives (72, 5).
 */
package app.ixsaria.health.extensions

const val FRACTION_TO_SEPARATE = 10

fun Int.separateForWeightSelection(): Pair<Int, Int> {
    val whole = this / FRACTION_TO_SEPARATE
    val fraction = this % FRACTION_TO_SEPARATE
    return whole to fraction
}
