package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.deviceobject.DeviceObject

/**
 * Wrapper for [DeviceObject] with its assigned [index] in the list.
 */
data class IndexedDeviceObject(
    val index: Int,
    val deviceObjectResult: Result<DeviceObject>,
)
