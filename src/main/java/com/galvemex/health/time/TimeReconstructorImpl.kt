/*
 * Rebuilds time intervals for a list of boot cycle candidates by anchoring each run of approximate
 * candidates to the exact candidates around it. reconstructBootCycles first adds exact anchors
 * from the previous and current boot cycles where the list starts or ends with an approximate
 * candidate. It then converts each exact candidate directly and dates each approximate run with
 * one of the two placement helpers. Their id-to-ReconstructedTime maps are merged, and the output
 * is built in the caller's candidate order.
 */
package com.galvemex.health.time

import com.galvemex.health.component.service.sync.BootCycleUtils
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ReconstructedTime
import java.time.Duration
import java.time.Instant
import kotlin.math.abs

internal class TimeReconstructorImpl : TimeReconstructor {
    override fun reconstructBootCycles(
        currentBootCycle: BootCycle,
        previousBootCycle: BootCycle?,
        bootCycleCandidates: List<BootCycleCandidate>,
        currentTime: Instant,
    ): List<BootCycle> {
        // Merging previous and current boot cycles. In case the oldest candidate is approximate, enrich it whit
        // previous boot cycle
        val mergedBootCyclesCandidates = buildList {
            // The previous cycle is added only as a left anchor. Without it, a leading approximate
            // run has no exact start and falls back to the one-anchor placement.
            if (bootCycleCandidates.firstOrNull() is BootCycleCandidate.Approximate && previousBootCycle != null) {
                add(BootCycleUtils.createExactCandidate(previousBootCycle))
            }
            addAll(bootCycleCandidates)
            // Appending the current cycle makes the merged list end with an exact candidate. So
            // every range from getRangesWithApproximateCandidates ends on an exact element, and
            // the lookup of the removed last element below finds it in exactCandidates.
            if (bootCycleCandidates.lastOrNull() is BootCycleCandidate.Approximate) {
                add(BootCycleUtils.createExactCandidate(currentBootCycle))
            }
        }

        // 1. Preparing exact boot cycles
        val exactCandidates = mergedBootCyclesCandidates
            .filterIsInstance<BootCycleCandidate.Exact>()
            .associate { candidate -> candidate.id to BootCycleUtils.createBootCycle(candidate) }

        // 2. Getting the intervals between two exact times with approximate boot cycles
        val approximateCandidates =
            getRangesWithApproximateCandidates(mergedBootCyclesCandidates)
                .fold(mapOf<Long, BootCycle>()) { acc, candidatesInterval ->
                    val intervalBootCycles =
                        mergedBootCyclesCandidates
                            .slice(candidatesInterval)
                            .toMutableList()

                    // Getting first bootCycle, only taken out of the interval when it is exact
                    val firstBootCycle = if (intervalBootCycles.first() is BootCycleCandidate.Exact) {
                        // A range starts with an exact candidate unless its run opens the merged
                        // list, as with a leading approximate run when no previous boot cycle is
                        // given.
                        exactCandidates.getValue(intervalBootCycles.removeFirstOrNull()!!.id)
                    } else {
                        null
                    }

                    // Getting last bootCycle
                    val lastBootCycle =
                        exactCandidates.getValue(intervalBootCycles.removeLastOrNull()!!.id)

                    // This local name shadows the outer map. It holds only the approximate
                    // candidates that remain once the exact edges are removed.
                    val approximateCandidates =
                        intervalBootCycles.filterIsInstance<BootCycleCandidate.Approximate>()

                    val approximateBootCycles = if (firstBootCycle != null) {
                        getBootCyclesStartTimeBetweenTwoExactStartTimes(
                            firstBootCycle,
                            lastBootCycle,
                            approximateCandidates
                        )
                    } else {
                        getBootCyclesStartTimeWithOneExactStartTime(
                            lastBootCycle,
                            approximateCandidates,
                        )
                    }

                    // Runs do not overlap, so each approximate id is written to the accumulated
                    // map exactly once.
                    acc + approximateCandidates.map { candidate ->
                        candidate.id to BootCycleUtils.createBootCycle(candidate, approximateBootCycles.getValue(candidate.id))
                    }
                }

        // Anchors built from the previous and current boot cycles are not returned. The result
        // matches bootCycleCandidates one-to-one and in order.
        return bootCycleCandidates.map { bootCycleCandidate ->
            when (bootCycleCandidate) {
                is BootCycleCandidate.Exact -> exactCandidates.getValue(bootCycleCandidate.id)
                is BootCycleCandidate.Approximate -> approximateCandidates.getValue(bootCycleCandidate.id)
            }
        }
    }

    fun getBootCyclesStartTimeBetweenTwoExactStartTimes(
        firstBootCycle: BootCycle,
        secondBootCycle: BootCycle,
        candidates: List<BootCycleCandidate.Approximate>,
    ): Map<Long, ReconstructedTime> {
        // The run must fill the gap from the end of the first exact cycle to the start of the
        // second.
        val timelineStart = firstBootCycle.reconstructedTime.end
        val timelineEnd = secondBootCycle.reconstructedTime.start!!
        val candidatesDuration = candidates.sumOf(BootCycleCandidate.Approximate::duration).toLong()
        val accuracy = getBootCyclesReconstructedTimeAccuracy(
            timelineStart,
            timelineEnd,
            candidatesDuration,
        )

        var intervalStartTime: Instant = timelineStart
        // Starts are laid forward from timelineStart and ends backward from timelineEnd. For a gap
        // of 0..100 and durations 30 and 20, ends begin at 50, giving intervals 0..80 and 30..100.
        var intervalEndTime: Instant = timelineEnd.minusSeconds(candidatesDuration)

        return buildMap {
            candidates.forEach { candidate ->
                val duration = candidate.duration.toLong()
                intervalEndTime = intervalEndTime.plusSeconds(duration)
                val reconstructTime = ReconstructedTime(intervalStartTime, intervalEndTime, accuracy)
                put(candidate.id, reconstructTime)
                intervalStartTime = intervalStartTime.plusSeconds(duration)
            }
        }
    }

    fun getBootCyclesStartTimeWithOneExactStartTime(
        bootCycle: BootCycle,
        candidates: List<BootCycleCandidate.Approximate>,
    ): Map<Long, ReconstructedTime> {
        // Only the later exact cycle is known, so candidates are dated backwards from its start.
        val reference = bootCycle.reconstructedTime.start!!
        return buildMap {
            // Iteration runs newest first, so the candidate just before the exact cycle is placed
            // first and each older one is derived from the newer one already in the map.
            candidates.asReversed().forEachIndexed { index, candidate ->
                val approximateReconstructedTime = if (index > 0) {
                    val previousCandidate = candidates.asReversed()[index - 1]
                    val previousCandidateReconstructedTime = get(previousCandidate.id) as ReconstructedTime
                    // An older candidate's start is the end of the next newer candidate minus that
                    // newer candidate's duration.
                    val startTime =
                        previousCandidateReconstructedTime.end.minusSeconds(previousCandidate.duration.toLong())
                    ReconstructedTime.createApproximateInterval(startTime)
                } else {
                    ReconstructedTime.createApproximateInterval(reference)
                }
                put(candidate.id, approximateReconstructedTime)
            }
        }
    }

    /**
     * The result is EXACT when the gap and the summed durations differ by at most 5 seconds. A
     * 100-second gap filled by 50 seconds of candidates is APPROXIMATE.
     */
    fun getBootCyclesReconstructedTimeAccuracy(
        timelineStart: Instant,
        timelineEnd: Instant,
        candidatesDuration: Long
    ): ReconstructedTime.Accuracy =
        if (
            abs(abs(Duration.between(timelineStart, timelineEnd).seconds) - candidatesDuration) <= 5
        ) {
            ReconstructedTime.Accuracy.EXACT
        } else {
            ReconstructedTime.Accuracy.APPROXIMATE
        }
}
