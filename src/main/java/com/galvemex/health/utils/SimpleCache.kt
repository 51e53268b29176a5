package com.galvemex.health.utils

import androidx.annotation.VisibleForTesting

/**
 * Simple cache implementation with **no** memory leak protection.
 *
 * Do not use with [android.content.Context].
 * Do not use with [View].
 * Always remove keys/values from the cache once unused or disposed.
 * Never cache the entire set since the item itself will always be removed.
 *
 * Always call [clear] at library termination.
 *
 * @param Key key class
 * @param Value value class
 */
internal class SimpleCache<Key : Any, Value : Any> {

    /** Internal cache */
    @VisibleForTesting
    internal val cache: MutableMap<Key, Value> = mutableMapOf()

    /**
     * Adds to cache
     *
     * @param key key
     * @param value value
     * @return **true**, if the value has been added, **false** otherwise
     */
    @Suppress("BooleanMethodIsAlwaysInverted")
    fun cache(key: Key, value: Value): Boolean = cache.putIfAbsent(
        key, value
    ) == null

    /**
     * Finds a value by the key
     *
     * @param key key
     * @return the [Value] associated if any, **null** otherwise
     */
    fun find(key: Key): Value? = cache[key]

    /**
     * Clears the cache.
     */
    fun clear() = cache.clear()
}
