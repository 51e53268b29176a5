package com.galvemex.remotecontrol.interfacemodel.features.batterystate

/**
 * Properties of the battery state feature that can be tracked.
 */
enum class BatteryStateFeatureTrackableProperty {
    /**
     * Declaration order fixes the ordinals, so CHARGE_PERCENTAGE is 0 and CHARGING_STATE is 1.
     */
    CHARGE_PERCENTAGE,
    CHARGING_STATE
}
