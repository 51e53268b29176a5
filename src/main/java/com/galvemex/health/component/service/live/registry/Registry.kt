/*
 * Keeps keyed entries in a map that only subclasses can add to; state hands out that same map
 * read-only, not a copy.
 */
package com.galvemex.health.component.service.live.registry

internal open class Registry<K, V> {
    protected val registryMap: MutableMap<K, V> = mutableMapOf()

    val state: Map<K, V>
        get() = registryMap

    operator fun get(key: K): V? = registryMap[key]

    fun remove(key: K): V? = registryMap.remove(key)

    fun clear() {
        registryMap.clear()
    }
}
