package com.galvemex.health.utils

import com.galvemex.health.component.exception.HealthException
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.bmrOn
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlin.math.roundToInt

internal object HealthProfileUtils {
    /**
     * Calculate daily BMR adjusted accordingly to the actual duration length
     * @param bmr daily calculated BMR
     * @param duration duration to which the daily BMR should be adjusted to
     * @return BMR calculated for specified [duration]
     */
    fun calculateBmrPerDuration(bmr: Int, duration: Long): Int =
        (bmr / SECONDS_IN_DAY * duration.toDouble()).roundToInt()

    /**
     * Calculates total BMR on specified interval.
     * It includes all user profile changes that occurred between [Interval.getStart] and [Interval.getEnd].
     * @param interval specified interval to calculate total BMR for
     * @param profileHistory retrieved profile history to calculate BMRs from
     * @param syncDisabledIntervals intervals of synchronisation disabled time
     * @param now current time
     * @return associated total BMR in scale 0
     */
    @Suppress("NestedBlockDepth")
    fun calculateTotalBmrInInterval(
        interval: Interval,
        profileHistory: List<DatedHealthProfile>,
        syncDisabledIntervals: List<Interval>,
        now: Instant = Instant.now()
    ): Int {

        logD("HealthProfileUtils", DebugMessage.publicMessage("calculateTotalBmrInInterval: $interval"))

        var total = 0
        // Walks backwards from the interval end, one profile segment per pass, summing each
        // segment's BMR.
        var currentEnd = interval.end
        while (currentEnd > interval.start) {
            // Takes the first entry created before currentEnd, so history must be ordered newest
            // first; otherwise an older profile would cover the whole segment.
            val currentPickedProfile = profileHistory.firstOrNull {
                // we find the first profile lower than the requested interval end
                it.createdAt < currentEnd
            }

            // The lower bound is given by the previous profile and
            // if there's no other, we use the requested interval start.
            // In the end, we take the max of the two since the requested interval one
            // can limit the override start time.
            val associatedStartTime =
                currentPickedProfile?.let { max(it.createdAt, interval.start) } ?: interval.start

            // Any part after now is dropped: the end is clamped to now and the profile is picked
            // again. If now is at or before the interval start, the loop ends with 0.
            if (associatedStartTime > now || now < currentEnd) {
                // Jump to the next iteration and check
                currentEnd = now
                continue
            }
            val associatedIntervalTime = Interval.of(associatedStartTime, currentEnd)

            // Overlapping sync-disabled intervals are each counted, so their sum can exceed the
            // segment and trigger the negative check below.
            val periodOfDataSyncDisabledOfRequestedInterval: Long =
                syncDisabledIntervals.filter { it.overlaps(associatedIntervalTime) }.sumOf {
                    it.intersection(associatedIntervalTime).toDuration().seconds
                }

            val filteredInterval =
                associatedIntervalTime.toDuration().seconds - periodOfDataSyncDisabledOfRequestedInterval

            // Subtracting an interval of data sync disabled time within the requested one must never produce a
            // negative breakdown interval.
            if (filteredInterval < 0L) {
                throw HealthException("Duration calculation of breakdown interval during the enabled data synchronisation time, reported negative value")
            }

            // BMR is taken at the segment end; no profile, or a null one, contributes 0.
            val associatedBmr = currentPickedProfile?.profile?.let { bmrOn(it, currentEnd) }

            // our default bmr to use
            val defaultBmr = 0

            val b = associatedBmr ?: defaultBmr
            val d = filteredInterval
            // Daily BMR scaled by seconds over 86400 and rounded per segment, e.g. 1800 over 3600
            // s gives 75.
            val bmr = calculateBmrPerDuration(b, d)
            logD(
                "HealthProfileUtils",
                DebugMessage.publicMessage("i = $associatedStartTime - $currentEnd, b = "),
                DebugMessage.privateMessage(b),
                DebugMessage.publicMessage(", d = $d")
            )
            total += bmr

            // Always moves back, since the segment start is strictly before currentEnd.
            currentEnd = associatedStartTime
        }
        return total
    }

    /**
     * Create N ranges of UserProfile Trusted Time intervals
     * Example:
     * profileList = [OV(1), OV(2), EX(3), EX(4)], requestInterval = [0-500],
     * output: [OV(1).startTime-EX(3).startTime]
     * profileList = [EX(1), EX(2), OV(3), OV(4)], requestInterval = [0-500],
     * output: [OV(3).startTime-requestInterval.end]
     * profileList = [OV(1), EX(2), OV(3), EX(4), OV(5), EX(6)],
     * requestInterval = [0-500],
     * output: [ OV(1).startTime-EX(2).startTime, OV(3).startTime-EX(4).startTime, OV(5).startTime-EX(6).startTime ]
     */
    fun createHealthProfileIntervals(
        profileHistory: List<DatedHealthProfile>,
        requestInterval: Interval
    ): List<Interval> = profileHistory.sortedBy { it.createdAt }.fold(
        initial = mutableListOf<Interval>() to null as Instant?,
    ) { (affectedIntervals, startTime), healthProfile ->
        val bmr = healthProfile.profile
        val profileStartTime = healthProfile.createdAt
        // In time order, a non-null profile opens an interval, clamped to the request start;
        // repeats while one is open are ignored.
        if (bmr != null && startTime == null)
            affectedIntervals to max(profileStartTime, requestInterval.start)
        else if (bmr == null && startTime != null)
            // A null profile closes the open interval at its own creation time.
            affectedIntervals.apply { if (profileStartTime > startTime) add(Interval.of(startTime, profileStartTime)) } to null
        else
            affectedIntervals to startTime
    }.let { (affectedIntervals, startTime) ->
        when (startTime) {
            // An interval still open after the last profile runs to the request end.
            null -> affectedIntervals
            else -> affectedIntervals.apply { add(Interval.of(startTime, requestInterval.end)) }
        }
    }
}
