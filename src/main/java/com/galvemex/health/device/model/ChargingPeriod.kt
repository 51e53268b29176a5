/*
 * Describes one charging period tagged with its boot cycle, giving its start time, duration and
 * charging state.
 */
package com.galvemex.health.device.model

import com.galvemex.health.model.device.HCBatteryChargingState

data class ChargingPeriod(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int,
    val state: HCBatteryChargingState,
)
