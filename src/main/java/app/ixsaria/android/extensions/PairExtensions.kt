package app.ixsaria.android.extensions

/**
 * Returns a [Pair] containing both values if both are not null,
 * otherwise null.
 */
fun <T, U> Pair<T?, U?>.takeIfNoneNull(): Pair<T, U>? {
    // Local copies let the null checks smart-cast to non-null T and U.
    val (first, second) = this
    return if (first != null && second != null) first to second else null
}
