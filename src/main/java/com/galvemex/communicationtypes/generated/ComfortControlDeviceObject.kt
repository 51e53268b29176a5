/*
 * Wraps one AbsoluteStrength as a serializable singular device object whose id is fixed to
 * COMFORT_CONTROL.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ComfortControlDeviceObject(override val content: AbsoluteStrength):SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.COMFORT_CONTROL
}
