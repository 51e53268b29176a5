/*
 * Wraps one UsageLoggingProgressiveLevel value as a serializable single-value device object tagged
 * with a fixed DeviceObjectId.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class UsageLoggingProgressiveLevelUsageDeviceObject(
        public override val content: UsageLoggingProgressiveLevel
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE
}
