/*
 * Combines two maps into a new one where shared keys get merge(thisValue, otherValue) and other
 * keys keep their own value.
 */
package app.ixsaria.domain.extensions

fun <K, V> Map<K, V>.mergeWith(
    map: Map<K, V>,
    merge: (firstValue: V, secondValue: V) -> V
): Map<K, V> {
    val updatedMap = toMutableMap()
    forEach { (key, value) ->
        map[key]?.let { updatedMap[key] = merge(value, it) }
    }
    map.forEach { (key, value) ->
        if (get(key) == null) {
            updatedMap[key] = value
        }
    }
    return updatedMap
}
