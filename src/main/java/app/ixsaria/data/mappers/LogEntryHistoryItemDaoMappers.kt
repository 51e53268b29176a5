/*
 * Converts stored synchronization history entries into domain history items and back. The reading
 * direction chooses one of four item variants: the log type picks uploading or logging, and the
 * success flag picks success or fail. The writing direction uses a fixed row id of 0. It fills the
 * count, message, date and type from the item.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.debug.entries.LogEntriesSynchronizationHistoryEntry
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType

/**
 * Maps each element on its own, keeping the order; an empty list gives an empty list.
 */
internal fun List<LogEntriesSynchronizationHistoryEntry>.toLogEntryHistoryItem(): List<LogEntryHistoryItem> {
    return map {
        it.toLogEntryHistoryItem()
    }
}

internal fun LogEntriesSynchronizationHistoryEntry.toLogEntryHistoryItem(): LogEntryHistoryItem {
    val item = when {
        // Any type other than the two datalake values goes to the logging variants, a null type
        // included. There a null type becomes UNKNOWN, and a null message becomes an empty string.
        logType != LogEntryHistoryItemType.DATALAKE_FOREGROUND && logType != LogEntryHistoryItemType.DATALAKE_BACKGROUND -> when {
            isSuccess -> LogEntryHistoryItem.SuccessLogging(countOfSyncedFiles, syncDate, logType ?: LogEntryHistoryItemType.UNKNOWN)
            else -> LogEntryHistoryItem.FailLogging(message ?: "", syncDate, logType ?: LogEntryHistoryItemType.UNKNOWN)
        }

        else -> when {
            // In this branch logType equals one of the two datalake values, so it is passed on
            // without a fallback.
            isSuccess -> LogEntryHistoryItem.SuccessUploading(countOfSyncedFiles, syncDate, logType)
            else -> LogEntryHistoryItem.FailUploading(message ?: "", countOfSyncedFiles, syncDate, logType)
        }
    }.apply {
        // The qualified receiver reads the entry's own id and type rather than the item's.
        id = this@toLogEntryHistoryItem.id
        // Only HEALTH_BACKGROUND and DATALAKE_BACKGROUND count as background. A
        // DATALAKE_FOREGROUND entry therefore gives an uploading item with this flag false.
        hasBeenDoneInBackground = this@toLogEntryHistoryItem.logType == LogEntryHistoryItemType.HEALTH_BACKGROUND ||
            this@toLogEntryHistoryItem.logType == LogEntryHistoryItemType.DATALAKE_BACKGROUND
    }
    return item
}

/**
 * Every branch writes 0 as the id and null in the fifth and sixth positions. A FailLogging item
 * stores a count of 0, while a FailUploading item keeps its count. The item's id and background
 * flag are not passed on.
 */
internal fun LogEntryHistoryItem.toLogEntriesSdkSyncHistoryEntry(): LogEntriesSynchronizationHistoryEntry {
    val entry = when (this) {
        is LogEntryHistoryItem.SuccessLogging -> LogEntriesSynchronizationHistoryEntry(
            0,
            true,
            null,
            countOfSyncedFiles,
            null,
            null,
            loggingDate,
            logType
        )

        is LogEntryHistoryItem.FailLogging -> LogEntriesSynchronizationHistoryEntry(
            0,
            false,
            message,
            0,
            null,
            null,
            loggingDate,
            logType
        )

        is LogEntryHistoryItem.SuccessUploading -> LogEntriesSynchronizationHistoryEntry(
            0,
            true,
            null,
            countOfSyncedFiles,
            null,
            null,
            loggingDate,
            logType
        )

        is LogEntryHistoryItem.FailUploading -> LogEntriesSynchronizationHistoryEntry(
            0,
            false,
            message,
            countOfSyncedFiles,
            null,
            null,
            loggingDate,
            logType
        )
    }
    return entry
}
