package com.galvemex.health.component.service.sync

import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.time.BootCycleCandidate

/**
 * Conversions between boot cycles and the candidates their times are reconstructed from.
 */
internal object BootCycleUtils {

    /** A boot cycle whose start is known; without one, it is counted back from its end. */
    fun createExactCandidate(bootCycle: BootCycle) = BootCycleCandidate.Exact(
        id = bootCycle.id,
        chargingTime = bootCycle.chargingDuration,
        dischargingTime = bootCycle.dischargingDuration,
        startTime = bootCycle.reconstructedTime.start
            ?: bootCycle.reconstructedTime.end.minusSeconds(bootCycle.totalDuration.toLong()),
    )

    fun createBootCycle(candidate: BootCycleCandidate.Exact) = BootCycle(
        id = candidate.id,
        reconstructedTime = ReconstructedTime.createExactInterval(
            candidate.startTime,
            candidate.startTime.plusSeconds(candidate.duration.toLong()),
        ),
        chargingDuration = candidate.chargingTime,
        dischargingDuration = candidate.dischargingTime,
    )

    fun createBootCycle(candidate: BootCycleCandidate.Approximate, reconstructedTime: ReconstructedTime) = BootCycle(
        id = candidate.id,
        reconstructedTime = reconstructedTime,
        chargingDuration = candidate.chargingTime,
        dischargingDuration = candidate.dischargingTime,
    )
}
