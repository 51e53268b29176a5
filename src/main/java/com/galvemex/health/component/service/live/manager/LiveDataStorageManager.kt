/*
 * Holds the latest per-device live results for each shared result manager, in a concurrent map, so
 * timer threads can write while subscriptions read.
 */
package com.galvemex.health.component.service.live.manager

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the last live result of each shared result while it runs.
 */
internal class LiveDataStorageManager {
    /**
     * Keyed by the manager object itself. The value type is erased on storage.
     */
    private val results = ConcurrentHashMap<SharedLiveResultManager<*, *>, Map<DeviceInfo, Result<LiveValueInternal<*>>>>()

    fun put(owner: SharedLiveResultManager<*, *>, result: Map<DeviceInfo, Result<LiveValueInternal<*>>>) {
        results[owner] = result
    }

    /**
     * The cast is unchecked, so callers must ask with the T the owner stored. Null means nothing
     * has been stored yet for that owner.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : HealthValue<T>> get(owner: SharedLiveResultManager<*, *>): Map<DeviceInfo, Result<LiveValueInternal<T>>>? =
        results[owner] as Map<DeviceInfo, Result<LiveValueInternal<T>>>?

    fun remove(owner: SharedLiveResultManager<*, *>) {
        results.remove(owner)
    }

    /**
     * Removes the stored results of every owner at once.
     */
    fun clear() = results.clear()
}
