/*
 * Serializable record that bundles a serial number with the cache state and both object caches.
 */
package com.galvemex.mobilecore.device.sam.cache

import kotlinx.serialization.Serializable

@Serializable
data class SamCacheSnapshot(
    val serialNumber: String,
    val samCacheState: SamCacheState,
    val singularObjectCache: SingularObjectCache,
    val arrayObjectCache: ArrayObjectCache,
)
