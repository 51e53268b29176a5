package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.InternalSamAccess

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

/**
 * This is an AssistedFactory that creates SamCache instances.
 *
 * The [SerialNumber] identifies the device this SamCache belongs to.
 *
 * The [InternalSamAccess] field should be populated with the [InternalSamAccess] this SamCache
 * shall use to retrieve data and listen for access ID changes if possible.
 *
 * The [coroutineScope] defines the CoroutineScope the SamCache uses to set up its subscription
 * for tracking access ID changes.
 */
@AssistedFactory
interface SamCacheFactory {
    /**
     * Dagger generates this factory. These four values are supplied on each call, and every other
     * SamCache constructor dependency comes from the graph.
     */
    fun create(
        serialNumber: SerialNumber,
        samCacheSnapshot: SamCacheSnapshot?,
        samAccess: InternalSamAccess,
        coroutineScope: CoroutineScope,
    ): SamCache
}
