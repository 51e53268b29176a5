package com.galvemex.health.time

import com.galvemex.health.model.bootcycle.BootCycle
import java.time.Instant

/**
 * The `TimeReconstructor` interface is responsible for analyzing and reconstructing the time
 * of boot cycles based on provided data including the current boot cycle, previous boot cycle, a list of boot cycle candidates,
 * and the current timestamp.
 *
 * It provides the ability to handle both approximate and exact boot cycle candidates and returns a fully updated list of
 * boot cycles with their reconstructed times.
 */
internal interface TimeReconstructor {
    /**
     * Returns one boot cycle per candidate, in the same order; previousBootCycle anchors only a
     * leading approximate run, currentBootCycle only a trailing one.
     */
    fun reconstructBootCycles(
        currentBootCycle: BootCycle,
        previousBootCycle: BootCycle? = null,
        bootCycleCandidates: List<BootCycleCandidate>,
        currentTime: Instant = Instant.now(),
    ): List<BootCycle>
}
