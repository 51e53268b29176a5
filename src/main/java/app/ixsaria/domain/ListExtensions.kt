/*
 * Averaging helpers that differ only in how they treat empty input: a caller-supplied default, or
 * NaN.
 */
package app.ixsaria.domain

fun List<Int>.averageOrDefault(defaultValue: Double): Double =
    if (isNotEmpty()) {
        average()
    } else {
        defaultValue
    }

/**
 * Sums and counts in one pass, so the collection is traversed once; for example, selector values
 * 1, 2 and 6 give 9 / 3 = 3.0.
 */
fun <T> Iterable<T>.averageOf(selector: (T) -> Double): Double {
    var sum = .0
    var count = 0
    for (element in this) {
        sum += selector(element)
        count++
    }
    return when {
        count == 0 -> Double.NaN
        else -> sum / count
    }
}
