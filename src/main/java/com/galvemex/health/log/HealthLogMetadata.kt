package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval

/**
 * HealthLogMetadata
 *
 * Representation of an existing health log metadata.
 * This data class provides information about the state of an existing health log, including the metric type, the interval for which the log exists, and the date intervals for which health values were synced at least once.
 *
 * @property metric Metric type which is stored in the log.
 * @property interval Interval for which the log exists.
 * @property syncedDateIntervals Date intervals for which health values were synced at least once.
 */
public data class HealthLogMetadata(
    val metric: MetricType,
    val interval: DateInterval,
    val syncedDateIntervals: List<DateInterval>,
) {

    public enum class SyncStatus {
        /**
         * All values for the requested interval were (at least once) synced
         */
        COMPLETE,
        /**
         * Only some values for the requested interval were synced
         */
        PARTIAL,
        /**
         * No values for the requested interval were synced
         */
        NONE
    }

    /**
     * The [SyncStatus] for the requested interval.
     */
    public val syncStatus: SyncStatus
        get() = when {
            // An empty list yields NONE whatever the requested interval is.
            syncedDateIntervals.isEmpty() -> SyncStatus.NONE
            // COMPLETE needs one synced interval that contains the whole interval; several pieces
            // that only together cover it still give PARTIAL.
            syncedDateIntervals.containsInterval(interval) -> SyncStatus.COMPLETE
            else -> SyncStatus.PARTIAL
        }

    private fun List<DateInterval>.containsInterval(other: DateInterval): Boolean = any {
        it.interval.contains(other.interval)
    }
}
