package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

/**
 * Only content takes part in equality, so equal ToggleActionV2 values give equal objects.
 */
@Serializable
data class ToggleActionV2DeviceObject(
  override val content: ToggleActionV2
) : com.galvemex.communicationtypes.deviceobject.SingularDeviceObject {
  // Fixed identifier; serialized as an optional element but not part of equals/hashCode/toString/copy.
  override val id: DeviceObjectId = DeviceObjectId.TOGGLE_ACTION_V2
}
