/*
 * Wraps a RebootModeTypeBox as a serializable singular device object with the fixed REBOOT_ACTION
 * id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class RebootActionDeviceObject(
  override val content: RebootModeTypeBox,
) : SingularDeviceObject {
  override val id = DeviceObjectId.REBOOT_ACTION
}
