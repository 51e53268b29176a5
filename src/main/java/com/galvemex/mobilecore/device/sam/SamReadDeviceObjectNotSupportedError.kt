/*
 * Reader error for an object id the device does not support; it carries no cause, only the
 * rendered id.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

class SamReadDeviceObjectNotSupportedError(id: DeviceObjectId) : SamReaderError() {
    override val message: String = "Device object ${id.toFullString()} is not supported by the device"
}
