/*
 * Pairs a cached singular device object with its validity and turns it into a CacheResponse.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.getVolatility
import kotlinx.serialization.Serializable

@Serializable(with = SingularObjectCacheEntrySerializer::class)
data class SingularObjectCacheEntry(
    val singularDeviceObject: SingularDeviceObject,
    val validity: Validity = singularDeviceObject.id.getVolatility().toValidity()
) {
    fun toCacheResponse(): CacheResponse {
        return CacheResponse(singularDeviceObject, validity)
    }
}
