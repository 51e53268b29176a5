/*
 * Wraps an IntervalLoggingIntervalDuration as a singular device object; the id is set in the class
 * body, so every instance reports the same id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class IntervalLoggingIntervalDurationDeviceObject(
  public override val content: IntervalLoggingIntervalDuration,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_INTERVAL_DURATION
}
