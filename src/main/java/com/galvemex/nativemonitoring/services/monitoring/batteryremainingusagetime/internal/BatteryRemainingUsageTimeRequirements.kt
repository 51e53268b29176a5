/*
 * Singleton FeatureRequirements listing the active scenario context and battery remaining usage
 * time device object IDs.
 */
package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BatteryRemainingUsageTimeRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
        DeviceObjectId.BATTERY_REMAINING_USAGE_TIME,
    )
    /**
     * Overridden to true here, unlike the battery state requirements, which keep the inherited
     * value.
     */
    override val requireAllDeviceObjects = true
}
