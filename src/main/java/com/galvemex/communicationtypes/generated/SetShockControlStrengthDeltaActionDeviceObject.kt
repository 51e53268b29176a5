package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// Generated file, do not edit

@Serializable
public data class SetShockControlStrengthDeltaActionDeviceObject public constructor(
  override val content: SetRelativeStrengthAction,
) : SingularDeviceObject {
  override val id: DeviceObjectId = DeviceObjectId.SET_SHOCK_CONTROL_STRENGTH_DELTA_ACTION
}
