/*
 * Wraps a VolumeActionV2 payload as a serializable singular device object for the
 * set-ambient-balance action.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetAmbientBalanceActionV2DeviceObject(
    override val content: VolumeActionV2,
) : SingularDeviceObject {
    /**
     * Fixed in the body, so every instance carries this id whatever its content.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2
}
