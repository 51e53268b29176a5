/*
 * Singleton FeatureRequirements naming only the battery state of charge device object;
 * requireAllDeviceObjects is not overridden, so its inherited value applies.
 */
package com.galvemex.nativemonitoring.services.monitoring.batterystate.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BatteryStateRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.BATTERY_STATE_OF_CHARGE)
}
