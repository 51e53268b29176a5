/*
 * Caches the latest singular device objects by id, with each entry marked valid or invalid.
 * Writes, volatility-based invalidation and snapshots are serialised through one mutex. A snapshot
 * copies only the valid entries into a new instance, and lookups can still return entries that
 * have been invalidated.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.getVolatility
import java.util.EnumMap
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only the cache map is serialised, and each entry goes through
 * SingularObjectCacheEntrySerializer.
 */
@Serializable
open class SingularObjectCache private constructor(
    protected val cache: MutableMap<DeviceObjectId, SingularObjectCacheEntry>
) : SamCacheSnapshotable<SingularObjectCache> {
    /**
     * Transient, so every instance, whether built by a snapshot or by deserialisation, gets its
     * own fresh, unlocked mutex.
     */
    @Transient
    protected val mutex = Mutex()

    /**
     * Starts from an empty EnumMap, which requires DeviceObjectId to be an enum type.
     */
    @Inject
    constructor() : this(EnumMap(DeviceObjectId::class.java))

    /**
     * Filtering and copying under the lock means a snapshot never sees a put or invalidate half
     * done, and it drops invalid entries entirely.
     */
    override suspend fun snapshot(): SingularObjectCache {
        return mutex.withLock {
            SingularObjectCache(
                cache.filter { it.value.validity.isValid() }
                    .toMutableMap()
            )
        }
    }

    /**
     * Returns null only when the id was never stored; entries marked invalid are still returned,
     * together with their validity.
     */
    fun getValidOrInvalid(deviceObjectId: DeviceObjectId): CacheResponse? {
        val cacheEntry = cache[deviceObjectId]

        return cacheEntry?.toCacheResponse()
    }

    /**
     * New entries get their validity from the object's volatility default, and any existing entry
     * for the same id is replaced.
     */
    open suspend fun put(deviceObject: SingularDeviceObject) {
        mutex.withLock {
            cache[deviceObject.id] = SingularObjectCacheEntry(deviceObject)
        }
    }

    /**
     * Forces VALID no matter what volatility the id has.
     */
    suspend fun putValid(
        singularDeviceObject: SingularDeviceObject
    ) {
        mutex.withLock {
            val entry = SingularObjectCacheEntry(singularDeviceObject, Validity.VALID)
            cache[singularDeviceObject.id] = entry
        }
    }

    fun containsValid(deviceObjectId: DeviceObjectId): Boolean {
        return cache[deviceObjectId]?.validity?.isValid() ?: false
    }

    /**
     * Invalid entries are kept rather than removed, so getValidOrInvalid can still serve their
     * last value.
     */
    suspend fun invalidate(volatility: Volatility) {
        mutex.withLock {
            cache.replaceAll { _, entry ->
                if (entry.singularDeviceObject.id.getVolatility() == volatility) {
                    entry.copy(validity = Validity.INVALID)
                } else {
                    entry
                }
            }
        }
    }
}
