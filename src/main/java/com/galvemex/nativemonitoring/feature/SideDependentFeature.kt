package com.galvemex.nativemonitoring.feature

import com.galvemex.nativemonitoring.device.MonitoringDevice

/**
 * A feature that each device offers on its own: its state is kept per device.
 */
public interface SideDependentFeature : Feature<Map<MonitoringDevice, FeatureState>>
