package com.galvemex.logandevicesupport.features.internal

/**
 * The battery state of a device, from either version of the device's battery state object.
 */
enum class BatteryState {
    UNDEFINED,
    INITIALIZING,
    NORMAL,
    WARNING,
    FITTING_MARGIN_LEVEL,
    EOL
}
