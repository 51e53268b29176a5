package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Contains the Minsky state.
 *
 * @property content: Contains the Minsky state as [MinskyStateBox].
 */
@Serializable
data class MinskyStateDeviceObject(
    public override val content: MinskyStateBox
) : SingularDeviceObject {
    /**
     * Fixed for every instance and declared in the body, so it takes no part in equals, hashCode
     * or copy.
     */
    public override val id: DeviceObjectId = DeviceObjectId.MINSKY_STATE
}
