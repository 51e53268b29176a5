/*
 * Wraps a ProgressiveLevelRange as a serializable singular device object whose id is always
 * PROGRESSIVE_LEVEL_RANGE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ProgressiveLevelRangeDeviceObject(
  override val content: ProgressiveLevelRange,
) : SingularDeviceObject {
  override val id = DeviceObjectId.PROGRESSIVE_LEVEL_RANGE
}
