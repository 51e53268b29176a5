/*
 * Declares a serializable singular device object whose id is fixed to the battery
 * remaining-usage-time statistics reset action.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ResetBatteryRemainingUsageTimeStatisticsActionDeviceObject(
    override val content: Void
) : SingularDeviceObject {
    /**
     * Declared in the class body, so equals, hashCode and copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION
}
