package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import javax.inject.Inject
import kotlinx.coroutines.sync.withLock

class NotifierObjectCache @Inject constructor() : SingularObjectCache() {
    override suspend fun put(singularDeviceObject: SingularDeviceObject) {
        // Always overwrites any existing entry and marks it valid.
        mutex.withLock {
            cache[singularDeviceObject.id] = SingularObjectCacheEntry(
                singularDeviceObject,
                Validity.VALID
            )
        }
    }

    /**
     * Put object in cache when it is missing or invalid.
     * If the put fails because the object already exists in the cache and
     * is marked valid, indicate this by returning false.
     *
     * @param singularDeviceObject object to put in cache
     *
     * @return true when put succeeds, otherwise false
     */
    suspend fun putIfInvalid(singularDeviceObject: SingularDeviceObject): Boolean {
        var isPut = false

        // The check and the write happen under one lock, so two concurrent callers cannot both see
        // a missing entry and both return true.
        mutex.withLock {
            val cacheEntry = cache[singularDeviceObject.id]
            if (cacheEntry == null || cacheEntry.validity == Validity.INVALID) {
                cache[singularDeviceObject.id] = SingularObjectCacheEntry(
                    singularDeviceObject,
                    Validity.VALID
                )
                isPut = true
            }
        }

        return isPut
    }

    // Returns null when there is no entry for the given id
    suspend fun invalidate(deviceObjectId: DeviceObjectId): Unit? =
        mutex.withLock {
            // Only an existing entry is changed: the stored object is kept and only its validity
            // is set.
            cache[deviceObjectId]?.let { entry ->
                cache[deviceObjectId] = entry.copy(validity = Validity.INVALID)
            }
        }
}
