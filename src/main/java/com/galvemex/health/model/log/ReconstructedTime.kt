package com.galvemex.health.model.log

import com.galvemex.health.utils.getDate
import com.galvemex.health.utils.getInstant
import java.time.Instant
import java.util.Date

/**
 * Class holding a continuous time interval.
 *
 * The start time is nullable: a null start means the start of the interval is unknown.
 */
class ReconstructedTime(
    internal val start: Instant?,
    internal val end: Instant,
    val accuracy: Accuracy
) {
    companion object {
        /**
         * Factory method, which builds a [ReconstructedTime] instance
         * from start [Date] and end [Date]
         */
        fun create(start: Date?, end: Date, accuracy: Accuracy): ReconstructedTime {
            // The start Date may be null and stays null, giving an interval with an unknown start;
            // accuracy is taken as given rather than derived.
            return ReconstructedTime(
                start?.getInstant(),
                end.getInstant(),
                accuracy,
            )
        }

        /**
         * Factory method, which builds a [ReconstructedTime] instance
         * from a single [Date]
         */
        fun create(end: Date): ReconstructedTime {
            // A single Date is treated as an end with an unknown start, so the result is always
            // APPROXIMATE.
            return createApproximateInterval(end.getInstant())
        }

        /**
         * Factory method, which builds an approximate [ReconstructedTime] instance
         * with an unknown (null) start and the given end [Instant]
         */
        internal fun createApproximateInterval(end: Instant): ReconstructedTime {
            return ReconstructedTime(null, end, Accuracy.APPROXIMATE)
        }

        /**
         * Factory method, which builds a [ReconstructedTime] instance
         * from start [Instant] and end [Instant]
         */
        internal fun createExactInterval(start: Instant, end: Instant): ReconstructedTime {
            return ReconstructedTime(start, end, Accuracy.EXACT)
        }

        /**
         * Factory method, which builds a [ReconstructedTime] instance
         * from a single [Instant]
         */
        internal fun createExactPoint(point: Instant): ReconstructedTime {
            // Start and end are the same instant, giving a zero-length EXACT interval.
            return ReconstructedTime(point, point, Accuracy.EXACT)
        }

        /**
         * Factory method, which builds a [ReconstructedTime] instance
         * from start [Instant] and end [Instant]
         */
        internal fun createApproximateInterval(start: Instant, end: Instant): ReconstructedTime {
            return ReconstructedTime(start, end, Accuracy.APPROXIMATE)
        }
    }

    /**
     * Get the start time as a [Date].
     */
    fun getMinStart(): Date? = start?.getDate()

    /**
     * Get the end time.
     */
    fun getMaxEnd(): Date = end.getDate()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReconstructedTime

        // Two intervals with unknown (null) starts compare equal on start.
        if (start != other.start) return false
        if (end != other.end) return false
        if (accuracy != other.accuracy) return false

        return true
    }

    override fun hashCode(): Int {
        // A null start hashes to 0 through Kotlin's nullable hashCode, so an unknown start never
        // throws here.
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + accuracy.hashCode()
        return result
    }

    enum class Accuracy {
        EXACT,
        APPROXIMATE,
    }

    /**
     * Returns a new instance and keeps accuracy. startUpdate receives null when the start is
     * unknown and may return null.
     */
    internal fun update(
        startUpdate: (Instant?) -> Instant?,
        endUpdate: (Instant) -> Instant
    ): ReconstructedTime {
        return ReconstructedTime(start = startUpdate(start), end = endUpdate(end), accuracy = accuracy)
    }

    /**
     * Start and accuracy carry over unchanged; only the end is transformed.
     */
    internal fun updateEndTime(update: (Instant) -> Instant): ReconstructedTime {
        return ReconstructedTime(start = start, end = update(end), accuracy = accuracy)
    }

    override fun toString(): String {
        return "ReconstructedTime(start=$start, end=$end, accuracy=$accuracy)"
    }


}
