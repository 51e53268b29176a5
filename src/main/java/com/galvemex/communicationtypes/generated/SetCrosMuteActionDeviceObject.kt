/*
 * Wraps a MuteAction as a serializable singular device object tagged with a fixed mute-action
 * identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Device object carrying a CROS mute action.
 **/
@Serializable
public data class SetCrosMuteActionDeviceObject(public override val content: MuteAction) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so callers cannot set it and data-class equality compares only
     * content.
     */
    public override val id: DeviceObjectId = DeviceObjectId.SET_CROS_MUTE_ACTION
}
