/*
 * Packages a VolumeActionV2 as a serializable singular device object, always tagged
 * SET_END_USER_ADJUSTMENT_ACTION_V2.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetEndUserAdjustmentActionV2DeviceObject(
    override val content: VolumeActionV2,
) : SingularDeviceObject {

    /**
     * Fixed by an initializer rather than a constructor argument, so callers cannot give this V2
     * content a different id.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION_V2

}
