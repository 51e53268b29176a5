package com.galvemex.health.time

/**
 * A utility class for distributing items within a collection of type [T] into two groups
 * based on a given predicate.
 *
 * @param T The type of the items wrapped inside the collection.
 * @property filtered A collection of type [T] that satisfies the predicate.
 * @property remaining A collection of type [T] containing the remaining non-satisfying.
 */
data class FilterResult<T>(
    val filtered: T,
    val remaining: T,
)
