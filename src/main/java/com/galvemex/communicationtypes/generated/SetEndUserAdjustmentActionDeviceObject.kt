/*
 * Packages a VolumeAction as a serializable singular device object, always tagged
 * SET_END_USER_ADJUSTMENT_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetEndUserAdjustmentActionDeviceObject(
    override val content: VolumeAction,
) : SingularDeviceObject {

    /**
     * Declared in the body, so the data class's equals, hashCode and copy use only content.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION

}
