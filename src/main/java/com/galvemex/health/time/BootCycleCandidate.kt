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

/**
 * The index ranges of the runs of approximate candidates, each widened to the exact candidate
 * before it, where there is one, and to the exact candidate after it.
 */
internal fun getRangesWithApproximateCandidates(candidates: List<BootCycleCandidate>): List<IntRange> {
    val ranges = mutableListOf<IntRange>()
    var index = 0
    while (index < candidates.size) {
        if (candidates[index] is BootCycleCandidate.Approximate) {
            val runStart = index
            while (index < candidates.size && candidates[index] is BootCycleCandidate.Approximate) index++
            val start = if (runStart > 0 && candidates[runStart - 1] is BootCycleCandidate.Exact) runStart - 1 else runStart
            ranges += start..minOf(index, candidates.lastIndex)
        } else {
            index++
        }
    }
    return ranges
}
