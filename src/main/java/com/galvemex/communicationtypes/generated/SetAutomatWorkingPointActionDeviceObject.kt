/*
 * Wraps a SetAutomatWorkingPointAction as serializable singular device-object content tagged with
 * one constant identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetAutomatWorkingPointActionDeviceObject(
    override val content: SetAutomatWorkingPointAction
) : SingularDeviceObject {
    /**
     * Declared in the body, not the constructor, so every instance carries this same tag.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION
}
