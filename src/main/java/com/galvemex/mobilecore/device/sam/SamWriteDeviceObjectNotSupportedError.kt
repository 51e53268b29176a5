/*
 * Write error for an id the device does not support; its message text matches the read-side error
 * for the same case.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

class SamWriteDeviceObjectNotSupportedError(id: DeviceObjectId) : SamWriteError() {
    override val message: String = "Device object ${id.toFullString()} is not supported by the device"
}
