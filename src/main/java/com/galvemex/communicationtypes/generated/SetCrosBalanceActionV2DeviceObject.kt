/*
 * Wraps a VolumeActionV2 as a serializable singular device object tagged with a fixed
 * balance-action identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Device object carrying a CROS balance action.
 **/
@Serializable
public data class SetCrosBalanceActionV2DeviceObject(public override val content: VolumeActionV2) : SingularDeviceObject {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and every instance gets this
     * same id.
     */
    public override val id: DeviceObjectId = DeviceObjectId.SET_CROS_BALANCE_ACTION_V2
}
