/*
 * Maps the communication layer's charging state one-to-one onto the component's battery charging
 * state.
 */
package com.galvemex.health.device

import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.health.model.device.HCBatteryChargingState

/**
 * The when expression has no else branch, so a new ChargingState constant fails to compile until
 * it is mapped here.
 */
internal fun ChargingState.toBatteryChargingState(): HCBatteryChargingState = when (this) {
    ChargingState.CHARGING -> HCBatteryChargingState.CHARGING
    ChargingState.DISCHARGING -> HCBatteryChargingState.DISCHARGING
}
