/*
 * Pairs a UnixTimeOfBoot payload with the fixed UNIX_TIME_OF_BOOT identifier for use as a singular
 * device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class UnixTimeOfBootDeviceObject(
  public override val content: UnixTimeOfBoot
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.UNIX_TIME_OF_BOOT
}
