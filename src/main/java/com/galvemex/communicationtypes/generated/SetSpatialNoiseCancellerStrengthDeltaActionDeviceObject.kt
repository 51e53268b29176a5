/*
 * Wraps a SetRelativeStrengthAction as the content of a SingularDeviceObject whose id is fixed to
 * SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetSpatialNoiseCancellerStrengthDeltaActionDeviceObject(
    override val content: SetRelativeStrengthAction
): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION
}
