/*
 * Wraps a StartImplantConditioningAction payload as a serializable singular device object with a
 * fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class StartImplantConditioningActionDeviceObject(
    override val content: StartImplantConditioningAction
) : SingularDeviceObject {
    /**
     * Set in the body rather than the constructor, so callers cannot choose it.
     */
    override val id: DeviceObjectId = DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION
}
