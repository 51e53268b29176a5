package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.deviceobject.DeviceObject

/**
 * Represents a write request of a SAM object.
 * In case of a write request, the deviceObject contains the value which shall be sent to the device.
 *
 * @property deviceObjectId Specifies which Sam object is addressed.
 */
sealed class SamWriteRequest(deviceObject: DeviceObject) {
    /**
     * The ID of the SAM object to write.
     */
    val deviceObjectId = deviceObject.id
}
