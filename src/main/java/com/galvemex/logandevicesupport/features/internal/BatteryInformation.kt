package com.galvemex.logandevicesupport.features.internal

/**
 * What a device tells about its battery.
 */
data class BatteryInformation(
    val isCharging: Boolean,
    val percentage: Int,
    val batteryState: BatteryState,
    val actualCapacity: Int,
    val fullChargeCycles: Long,
    val partialCycles: Long
)
