package com.galvemex.remotecontrol.interfacemodel.features.batterystate

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * The battery charge and charging state of one hearing device.
 */
interface BatteryStateFeature : Feature<BatteryStateFeatureTrackableProperty, RecurringEvent<BatteryStateFeatureTrackableProperty>> {
    val chargePercentage: Int

    val isCharging: Boolean
}
