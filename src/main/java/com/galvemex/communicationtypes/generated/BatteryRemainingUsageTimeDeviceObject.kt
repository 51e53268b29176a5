package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Singular device object providing the battery remaining usage time.
 */
@Serializable
public data class BatteryRemainingUsageTimeDeviceObject(
    override val content: BatteryRemainingUsageTime
) : SingularDeviceObject {
    /**
     * Fixed for every instance and not a constructor parameter, so callers cannot set it.
     */
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_REMAINING_USAGE_TIME
}
