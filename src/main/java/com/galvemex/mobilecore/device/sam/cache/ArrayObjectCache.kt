/*
 * Caches array device object elements one per index, keyed by object id and absolute element
 * index; each entry holds the element's serialized bytes and a validity. put stores elements, and
 * invalidate marks every entry whose object id has a given volatility as invalid.
 * getValidOrInvalid rebuilds a contiguous range into an array object only when every requested
 * index is present. snapshot copies only the valid entries, and every public method runs under one
 * shared mutex.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.controller.ByteSerializable
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toArrayOfBytes
import com.galvemex.mobilecore.utils.toUByteArray

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import javax.inject.Inject

@Serializable
class ArrayObjectCache private constructor(
    private val cache: MutableMap<ArrayObjectKey, ArrayObjectCacheEntry>,
) : SamCacheSnapshotable<ArrayObjectCache> {

    /**
     * Marked transient so it is not serialized; each constructed or deserialized instance gets its
     * own fresh mutex.
     */
    @Transient
    private val cacheMutex = Mutex()

    @Inject
    constructor() : this(
        cache = mutableMapOf(),
    )

    /**
     * Returns (potentially invalid) entry from the cache, if all requested elements are in cache
     */
    suspend fun getValidOrInvalid(deviceObjectId: DeviceObjectId, offset: Int, count: Int): ArrayDeviceObject<StructureType>? = cacheMutex.withLock {
        // Missing indices are dropped, so any gap makes content shorter than count; for example,
        // offset 2 and count 3 with index 3 absent yield two elements, and the result becomes
        // null.
        val content = (offset until offset + count).mapNotNull { index ->
            cache[ArrayObjectKey(deviceObjectId, index)]?.value
        }

        toOriginalArrayObject(deviceObjectId, content, ElementSelector(count = count, offset = offset))
    }

    /**
     * Checks whether all elements are in valid state
     */
    suspend fun containsValid(deviceObjectId: DeviceObjectId, offset: Int, count: Int): Boolean =
        cacheMutex.withLock {
            (offset until offset + count).all { index ->
                cache[ArrayObjectKey(deviceObjectId, index)]?.validity?.isValid() ?: false
            }
        }

    suspend fun put(arrayDeviceObject: ArrayDeviceObject<*>) = cacheMutex.withLock {
        // Keys use the absolute index, offset plus position: with offset 4, the third element goes
        // under index 6. Existing entries are overwritten, and validity comes from the object id's
        // volatility.
        arrayDeviceObject.content.forEachIndexed { arrayIndex, element ->
            cache[ArrayObjectKey(arrayDeviceObject.id, arrayDeviceObject.selector.offset + arrayIndex)] = ArrayObjectCacheEntry(
                value = (element as ByteSerializable).serialize().toUByteArray(),
                validity = arrayDeviceObject.id.volatility.toValidity()
            )
        }
    }

    suspend fun invalidate(volatility: Volatility) = cacheMutex.withLock {
        // Keys are taken from a filtered copy, and each matching entry keeps its bytes while only
        // its validity changes.
        cache.filterKeys { it.deviceObjectId.volatility == volatility }.keys.forEach { arrayObjectKey ->
            cache[arrayObjectKey]?.let { entry ->
                cache[arrayObjectKey] = entry.copy(validity = Validity.INVALID)
            }
        }
    }

    private fun toOriginalArrayObject(
        deviceObjectId: DeviceObjectId,
        content: List<UByteArray>,
        selector: ElementSelector,
    ): ArrayDeviceObject<StructureType>? {
        // Any missing element means the range cannot be rebuilt.
        if (content.size != selector.count) return null

        // Element bytes are joined in index order and then deserialized as one block with the
        // selector.
        val contentBytes = content
            .fold(UByteArray(0)) { bytes, nextElementBytes -> bytes + nextElementBytes }

        @Suppress("UNCHECKED_CAST")
        return deviceObjectId.deserialize(contentBytes.toArrayOfBytes(), selector) as ArrayDeviceObject<StructureType>
    }

    /**
     * Creates a snapshot of the current cache that is returned
     *
     * Only valid cache entries are stored in the snapshot
     */
    override suspend fun snapshot(): ArrayObjectCache = cacheMutex.withLock {
        // The new instance gets its own map, so later changes to this cache do not alter the
        // snapshot's key set.
        ArrayObjectCache(
            cache = cache.filterValues { it.validity.isValid() }.toMutableMap()
        )
    }
}
