/*
 * A kotlinx-serializable device object that carries a SetRelativeStrengthAction as its content and
 * always reports the SET_BEAM_FORMER_STRENGTH_DELTA_ACTION id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class SetBeamFormerStrengthDeltaActionDeviceObject(
    public override val content: SetRelativeStrengthAction
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.SET_BEAM_FORMER_STRENGTH_DELTA_ACTION
}
