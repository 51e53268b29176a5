package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.services.common.DateInterval

/**
 * Contains information about available health data.
 *
 * @property metric The metric to which the availability flags apply
 * @property interval The date interval for which the availability flags apply.
 * @property syncStatus Flag specifying whether the data is synchronized in the provided interval.
 * @property syncedDateIntervals The date intervals within interval in which the data is synced.
 */
data class HealthRecordsAvailability(
    val metric: HealthRecordsMetric,
    val interval: DateInterval,
    val syncStatus: SyncStatus,
    val syncedDateIntervals: List<DateInterval>,
) {
    /**
     * Covers the interval as a whole. Which parts are synced is given separately by
     * syncedDateIntervals.
     */
    enum class SyncStatus {
        COMPLETE, // Data for the whole range has been synced.
        PARTIAL, // Only part of the data has been synced.
        NONE, // No data has been synced yet.
    }
}
