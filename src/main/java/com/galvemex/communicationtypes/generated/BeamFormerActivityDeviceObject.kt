/*
 * Wraps a single FeatureActivity value as a serializable singular device object whose id is fixed
 * to BEAM_FORMER_ACTIVITY.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BeamFormerActivityDeviceObject(override val content: FeatureActivity) : SingularDeviceObject {
  override val id: DeviceObjectId = DeviceObjectId.BEAM_FORMER_ACTIVITY
}
