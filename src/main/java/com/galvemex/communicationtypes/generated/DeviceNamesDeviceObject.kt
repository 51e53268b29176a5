/*
 * Wraps a DeviceNames value as a singular device object whose id is always DEVICE_NAMES.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DeviceNamesDeviceObject(

    override val content: DeviceNames,

) : SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.DEVICE_NAMES
}
