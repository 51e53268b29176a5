package app.ixsaria.data.extensions

/**
 * Pairs come in the receiver's order, then other's order. For example, [1,2] x [a,b] gives
 * (1,a),(1,b),(2,a),(2,b). The size is this.size * other.size, and an empty side gives an empty
 * list.
 */
fun <T, P> List<T>.cartesianProduct(other: List<P>): List<Pair<T, P>> {
    val result = mutableListOf<Pair<T, P>>()
    for (t in this) {
        val pairs = other.map { p -> Pair(t, p) }
        result.addAll(pairs)
    }
    return result
}
