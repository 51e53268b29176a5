package app.ixsaria.data.models.debug.entries

import app.ixsaria.domain.models.debug.LogEntryHistoryItemType

import java.util.Date

/**
 * fileName and fileShortContent have no defaults, so callers must pass them, even as null.
 */
data class LogEntriesSynchronizationHistoryEntry(
    val id: Int = 0,
    val isSuccess: Boolean,
    val message: String? = null,
    val countOfSyncedFiles: Int = 0,
    val fileName: String?,
    val fileShortContent: String?,
    val syncDate: Date,
    val logType: LogEntryHistoryItemType? = null
)
