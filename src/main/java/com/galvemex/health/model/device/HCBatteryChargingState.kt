package com.galvemex.health.model.device

/**
 * Whether a hearing aid is in its charger.
 */
enum class HCBatteryChargingState {
    CHARGING,
    DISCHARGING,
    UNDEFINED,
}

fun HCBatteryChargingState.isCharging(): Boolean = this == HCBatteryChargingState.CHARGING
