package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

/**
 * Represents a write request of a SAM object.
 * In case of a write request, the deviceObject contains the value which shall be sent to the device.
 *
 * @property deviceObject Specifies which Sam object is addressed and includes a [DeviceObjectValue] which represents the value which shall be sent to the device.
 */
data class SingularSamWriteRequest(val deviceObject: SingularDeviceObject): SamWriteRequest(deviceObject)
