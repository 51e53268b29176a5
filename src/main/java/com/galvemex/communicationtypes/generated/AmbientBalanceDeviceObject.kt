/*
 * Wraps a VolumeObject as a serializable SingularDeviceObject tagged with the ambient balance
 * identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class AmbientBalanceDeviceObject(
  override val content: VolumeObject
) : SingularDeviceObject {
  /**
   * Set in the body, so every constructed instance carries this same id.
   */
  override val id: DeviceObjectId = DeviceObjectId.AMBIENT_BALANCE
}
