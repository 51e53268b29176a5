/*
 * Pairs a records sync status with the date ranges already synced.
 */
package app.ixsaria.domain.models.health.records

import java.util.Date
import kotlin.ranges.ClosedRange

data class RecordsSyncData(
    val recordsSyncStatus: RecordsSyncStatus,
    val syncedRecordsDateIntervalsList: List<ClosedRange<Date>>
)
