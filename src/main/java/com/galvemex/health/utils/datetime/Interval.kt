/*
 * Models a span between two instants and compares spans for containment, touching and overlap.
 * intersectionOrNull clips one span to another; intersection throws when spans do not touch, and
 * split uses it to subtract a list of spans and return the gaps left over.
 */
package com.galvemex.health.utils.datetime

import com.galvemex.health.utils.max
import java.time.DateTimeException
import java.time.Duration
import java.time.Instant

data class Interval(
    val start: Instant,
    val end: Instant
) {
    companion object {
        fun of(startInclusive: Instant, endExclusive: Instant): Interval {
            return Interval(startInclusive, endExclusive)
        }
    }

    /**
     * Shared endpoints count as connected, unlike overlaps: [1,3] and [3,5] connect but do not
     * overlap.
     */
    fun isConnected(other: Interval): Boolean =
        this == other || (this.start <= other.end && other.start <= this.end)

    fun contains(other: Interval): Boolean =
        other.start >= this.start && other.end <= this.end

    fun overlaps(other: Interval): Boolean =
        other == this || (this.start < other.end && other.start < this.end)

    fun intersection(other: Interval): Interval =
        intersectionOrNull(other) ?: throw DateTimeException("Intervals do not connect: $this and $other")

    internal fun intersectionOrNull(other: Interval): Interval? {
        if (!isConnected(other)) return null
        val startComparison = this.start.compareTo(other.start)
        val endComparison = this.end.compareTo(other.end)
        return when {
            // This lies within other, so it is returned as is.
            startComparison >= 0 && endComparison <= 0 -> this
            // Take the later start and earlier end: [1,4] with [2,6] gives [2,4].
            startComparison > 0 || endComparison < 0 -> Interval.of(
                (if (startComparison >= 0) this.start else other.start),
                (if (endComparison <= 0) this.end else other.end)
            )
            else -> other
        }
    }

    internal fun split(excludeIntervals: List<Interval>): List<Interval> =
        when {
            excludeIntervals.isEmpty() -> listOf(this)
            this.start == this.end ->
                if (excludeIntervals.any { it.contains(this) }) emptyList() else listOf(this)
            else -> {
                // Exclusions that do not touch are dropped; a cursor emits each gap before the
                // next exclusion and then jumps past its end: [0,10] minus [2,4] and [3,6] gives
                // [0,2] and [6,10].
                excludeIntervals.mapNotNull { it.intersectionOrNull(this) }.sortedBy { it.start }
                    .fold(listOf<Interval>() to this.start) { (acc, cur), e ->
                        if (e.start > cur) {
                            acc + Interval.of(cur, e.start)
                        } else {
                            acc
                        } to max(cur, e.end)
                    }
                    .let { (acc, cur) ->
                        if (cur < this.end) acc + Interval.of(cur, this.end) else acc
                    }
            }
        }

    fun toDuration(): Duration = Duration.between(start, end)

}
