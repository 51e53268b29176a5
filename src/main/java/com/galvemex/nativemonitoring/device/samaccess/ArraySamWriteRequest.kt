package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject

/**
 * Writes the array object's elements beginning at index startingAt, zero by default.
 */
internal data class ArraySamWriteRequest(
    val deviceObject: ArrayDeviceObject<*>,
    /** The optional index within the array where writing shall start. */
    val startingAt: UShort = 0U,
) : SamWriteRequest(deviceObject)
