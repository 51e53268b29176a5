/*
 * Models one boot cycle with its reconstructed time and its charging and discharging durations.
 */
package com.galvemex.health.model.bootcycle

import com.galvemex.health.model.log.ReconstructedTime

data class BootCycle(
    val id: Long,
    val reconstructedTime: ReconstructedTime,
    val chargingDuration: Int,
    val dischargingDuration: Int,
) {

    /**
     * Recomputed from both durations on every read.
     */
    val totalDuration: Int
        get() = chargingDuration + dischargingDuration
}
