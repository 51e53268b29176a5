package com.galvemex.nativemonitoring.services.monitoring.batterystate

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides battery state values from connected [monitoring devices][MonitoringDevice].
 *
 * @property values repository of battery state for each connected monitoring device. This [StateFlow] only
 * contains values of connected devices. The initial (empty) state is without values and no error. The [terminate]
 * method cancels the collection of values.
 */
public interface BatteryStateFeature : SideDependentFeature {
    /**
     * Each device maps to its own Result holding the state of charge, so a failure stays confined
     * to that device.
     */
    public val values: StateFlow<Map<MonitoringDevice, Result<Int>>>
}
