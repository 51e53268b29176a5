package com.galvemex.logandevicesupport.utilities.threading

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A thread-safe, write-heavy mutable map optimized for scenarios with frequent updates
 * (puts, removes) and less frequent reads that require a consistent view of the data.
 *
 * All operations are synchronized using a [Mutex] to ensure thread safety.
 */
internal class WriteHeavyMutableMap<K, V> {
    /**
     * Coroutine Mutex suspends waiters instead of blocking threads, and it is not reentrant, so
     * code running under the lock must not try to take it again.
     */
    private val lock = Mutex()
    /**
     * Every read and write of this map must go through lock.withLock. mutableMapOf keeps insertion
     * order, so the copies returned below keep that order.
     */
    private val map = mutableMapOf<K, V>()

    /**
     * Returns the value for the given [key], or `null` if the key is not present.
     *
     * This operation is thread-safe and will return a consistent value or null.
     *
     * @param key The key to retrieve the value for.
     * @return The value associated with [key], or `null` if [key] is not found.
     */
    suspend fun get(key: K): V? = lock.withLock { map[key] }

    /**
     * Associates the specified [value] with the specified [key] in the map.
     *
     * If a previous value was associated with [key], it is replaced.
     *
     * This operation is thread-safe and atomic.
     *
     * @param key The key with which the specified [value] is to be associated.
     * @param value The value to be associated with the specified [key].
     * @return The previous value associated with [key], or `null` if no mapping for [key] was present.
     */
    suspend fun put(key: K, value: V): V? = lock.withLock { map.put(key, value) }

    /**
     * Removes the mapping for a [key] from this map if it is present.
     *
     * This operation is thread-safe and atomic.
     *
     * @param key The key of the mapping to be removed.
     * @return The value previously associated with [key], or `null` if no mapping for [key] was present.
     */
    suspend fun remove(key: K): V? = lock.withLock { map.remove(key) }

    /**
     * Removes all entries from this map for which the [predicate] returns `true`.
     *
     * This operation is thread-safe and atomic.
     *
     * @param predicate A function that takes a map entry and returns `true` if it should be removed.
     */
    suspend fun removeIf(predicate: (Map.Entry<K, V>) -> Boolean) = lock.withLock {
        // Removal goes through the iterator, because removing from the map while looping over it
        // would throw ConcurrentModificationException.
        val iterator = map.iterator()
        while (iterator.hasNext()) {
            // The predicate runs while the lock is held, so a slow predicate stalls every other
            // caller of this map until the scan ends.
            if (predicate(iterator.next())) {
                // This removes the entry just returned by next(), so each entry is checked exactly
                // once.
                iterator.remove()
            }
        }
    }

    /**
     * Returns `true` if this map contains the specified [key].
     *
     * This operation is thread-safe and will reflect an atomic state of the map.
     *
     * @param key The key to check for.
     * @return `true` if this map contains the specified [key], `false` otherwise.
     */
    suspend fun containsKey(key: K): Boolean = lock.withLock { map.containsKey(key) }

    /**
     * Returns `true` if this map maps one or more keys to the specified [value].
     *
     * This operation is thread-safe and will reflect an atomic state of the map.
     *
     * @param value The value to check for.
     * @return `true` if this map maps one or more keys to the specified [value], `false` otherwise.
     */
    suspend fun containsValue(value: V): Boolean = lock.withLock { map.containsValue(value) }

    /**
     * Returns the number of entries in this map.
     *
     * This operation is thread-safe.
     * The returned value reflects the map's size at the time of the call.
     *
     * @return The number of entries in this map.
     */
    suspend fun size(): Int = lock.withLock { map.size }

    /**
     * Returns `true` if this map contains no key-value mappings.
     *
     * This operation is thread-safe.
     *
     * @return `true` if this map contains no key-value mappings, `false` otherwise.
     */
    suspend fun isEmpty(): Boolean = lock.withLock { map.isEmpty() }

    /**
     * Removes all entries from this map.
     *
     * This operation is thread-safe and atomic.
     */
    suspend fun clear() = lock.withLock { map.clear() }

    /**
     * Returns a shallow copy of the current map as a regular [Map].
     * All read operations on the returned map are based on a consistent snapshot of the map's state at the time of conversion.
     * Modifications to the new map will not affect the original concurrent map.
     *
     * This operation is thread-safe and can be used to safely iterate over the map's contents.
     *
     * @return A new [Map] containing all key-value pairs from this map.
     */
    suspend fun toMap(): Map<K, V> = lock.withLock { map.toMap() }

    /**
     * Performs the given [action] on each entry in this map.
     *
     * The action is performed on the map's entries while the lock is held.
     *
     * @param action The action to perform on each entry.
     */
    suspend fun forEach(action: (Map.Entry<K, V>) -> Unit) = lock.withLock {
        // The action runs under the lock, just as the removeIf predicate does. Each entry passed
        // in belongs to the live map, so reading it after forEach returns is no longer guarded by
        // the lock.
        for (entry in map.entries) {
            action(entry)
        }
    }

    /**
     * Returns a copy of the entries in the map as a [Set].
     *
     * @return A new [Set] containing all entries from the map.
     */
    suspend fun entries(): Set<Map.Entry<K, V>> = lock.withLock { map.entries.toSet() }

    /**
     * Returns a copy of the keys in the map as a [Set].
     *
     * @return A new [Set] containing all keys from the map.
     */
    suspend fun keys(): Set<K> = lock.withLock { map.keys.toSet() }

    /**
     * Returns a copy of the values in the map.
     *
     * @return A new [List] containing all values from the map.
     */
    suspend fun values(): Collection<V> = lock.withLock { map.values.toList() }
}
