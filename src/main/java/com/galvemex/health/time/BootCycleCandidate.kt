package com.galvemex.health.time

import java.time.Instant

internal sealed interface BootCycleCandidate {
    val id: Long
    val chargingTime: Int
    val dischargingTime: Int
    /**
     * Length in seconds, since the reconstructor adds it with plusSeconds; e.g. charging 300 and
     * discharging 900 give 1200.
     */
    val duration: Int
        get() = chargingTime + dischargingTime

    data class Approximate(
        override val id: Long,
        override val chargingTime: Int,
        override val dischargingTime: Int,
    ) : BootCycleCandidate

    data class Exact(
        override val id: Long,
        override val chargingTime: Int,
        override val dischargingTime: Int,
        val startTime: Instant,
    ) : BootCycleCandidate
}
