/*
 * Holds one boot-cycle record: its id, time since boot and charging state.
 */
package com.galvemex.health.device.model

import com.galvemex.health.model.device.HCBatteryChargingState

internal data class ExtBootCycleState(
    val id: Long,
    val timeSinceBoot: Long,
    val state: HCBatteryChargingState
)
