/*
 * Defines history entries for data logging and uploading runs as success and failure variants,
 * each carrying a date and a LogEntryHistoryItemType.
 */
package app.ixsaria.domain.models.debug

import java.util.Date

/**
 * Holds information about a task to collect and send data list items
 */
sealed class LogEntryHistoryItem {
    /**
     * id and hasBeenDoneInBackground are declared in the sealed base body rather than in the data
     * class constructors. They are therefore left out of equals, hashCode, toString and copy, and
     * a copy starts them at their defaults.
     */
    var id: Int = 0
    var hasBeenDoneInBackground = false
    abstract val loggingDate: Date
    abstract val logType: LogEntryHistoryItemType

    data class SuccessLogging(
        val countOfSyncedFiles: Int,
        override val loggingDate: Date,
        override val logType: LogEntryHistoryItemType
    ) : LogEntryHistoryItem()

    data class SuccessUploading(
        val countOfSyncedFiles: Int,
        override val loggingDate: Date,
        override val logType: LogEntryHistoryItemType
    ) : LogEntryHistoryItem()

    data class FailLogging(
        val message: String,
        override val loggingDate: Date,
        override val logType: LogEntryHistoryItemType
    ) : LogEntryHistoryItem()

    data class FailUploading(
        val message: String,
        val countOfSyncedFiles: Int,
        override val loggingDate: Date,
        override val logType: LogEntryHistoryItemType
    ) : LogEntryHistoryItem()
}
