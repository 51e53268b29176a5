package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Device object containing total number of seconds during which the hearing instruments were turned on.
 */
@Serializable
data class UsageLoggingTotalUsageTimeDeviceObject(
    override val content: UsageLoggingTotalUsageTime
): SingularDeviceObject {
    /**
     * Fixed for this class, so every instance carries USAGE_LOGGING_TOTAL_USAGE_TIME whatever its
     * content.
     */
    override val id = DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME
}
