/*
 * Wraps an ActiveVentSwitches value as a singular device object whose id is fixed to
 * ACTIVE_VENT_SWITCHES for every instance.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class ActiveVentSwitchesDeviceObject(override val content: ActiveVentSwitches): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.ACTIVE_VENT_SWITCHES
}
