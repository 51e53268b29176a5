package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// Generated file, do not edit

@Serializable
public data class SetRollingLogStateActionDeviceObject public constructor(
  override val content: RollingLogsModeSelection,
) : SingularDeviceObject {
  override val id: DeviceObjectId = DeviceObjectId.SET_ROLLING_LOG_STATE_ACTION
}
