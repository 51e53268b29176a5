/*
 * Pairs a device object with the validity of its cached copy.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.DeviceObject

data class CacheResponse(
    val deviceObject: DeviceObject,
    val validity: Validity
)
