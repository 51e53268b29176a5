package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides battery remaining usage time values from connected devices.
 *
 * @property values repository of battery remaining time for each connected monitoring device. This [StateFlow] only
 * contains values of connected devices and monitoring sessions that are running.
 * The initial (empty) state is without values and no error.
 * The terminate() method cancels the collection of values.
 */
public interface BatteryRemainingUsageTimeFeature : SideDependentFeature {
    /**
     * Each device carries its own Result, so a failed read on one device shows as that entry's
     * failure while other devices keep their values.
     */
    public val values: StateFlow<Map<MonitoringDevice, Result<BatteryRemainingUsageTime>>>
}
