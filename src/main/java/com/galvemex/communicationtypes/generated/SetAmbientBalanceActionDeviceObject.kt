/*
 * Wraps a VolumeAction as content under one fixed identifier, forming a serializable singular
 * device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetAmbientBalanceActionDeviceObject(
    override val content: VolumeAction,
) : SingularDeviceObject {
    /**
     * Fixed per class, so serialized identity never depends on constructor input.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_AMBIENT_BALANCE_ACTION
}
