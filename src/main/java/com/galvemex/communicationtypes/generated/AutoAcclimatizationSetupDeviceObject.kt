/*
 * Wraps an AutoAcclimatizationSetup as a singular device object whose id is always
 * AUTO_ACCLIMATIZATION_SETUP, whatever the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class AutoAcclimatizationSetupDeviceObject(public override val content: AutoAcclimatizationSetup) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.AUTO_ACCLIMATIZATION_SETUP
}
