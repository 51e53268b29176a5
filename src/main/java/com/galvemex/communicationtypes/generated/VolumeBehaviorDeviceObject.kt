/*
 * Wraps a VolumeTypeBox as a singular device object whose id is always VOLUME_BEHAVIOR, whatever
 * its content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class VolumeBehaviorDeviceObject(
  override val content: VolumeTypeBox
) : SingularDeviceObject {

  override val id: DeviceObjectId = DeviceObjectId.VOLUME_BEHAVIOR

  companion object {}
}
