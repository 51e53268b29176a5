package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

import dagger.assisted.AssistedFactory

/**
 * A factory to construct a SamCacheLogger injected instance.
 *
 * @see SamCacheLogger
 */
@AssistedFactory
interface SamCacheLoggerFactory {
    /**
     * Each logger's tag is fixed to the given serial number.
     */
    fun create(serialNumber: SerialNumber): SamCacheLogger
}
