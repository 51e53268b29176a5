/*
 * Contract for types that can suspend while producing a snapshot of type T.
 */
package com.galvemex.mobilecore.device.sam.cache

interface SamCacheSnapshotable<T> {
    suspend fun snapshot(): T
}
