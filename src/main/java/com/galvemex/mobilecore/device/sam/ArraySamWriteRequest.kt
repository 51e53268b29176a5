package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject

/**
 * Represents a SAM write request on an array device object, used to write one or more elements.
 *
 * @param deviceObject The array device object to write.
 * @property startingAt The zero-based starting index of the first element to write into the array. Default is 0.
 *
 */
public data class ArraySamWriteRequest(
    override val deviceObject: ArrayDeviceObject<*>,
    val startingAt: UShort = 0u
) : SamWriteRequest(deviceObject)
