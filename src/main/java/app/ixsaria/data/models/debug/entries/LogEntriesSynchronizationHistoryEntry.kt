/*
 * Room entity that stores one log-entry synchronization attempt per row, with its outcome, an
 * optional message, the count of synced files, the file name with a short excerpt of its content,
 * and an optional log type.
 */
package app.ixsaria.data.models.debug.entries

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType
import java.util.Date


/**
 * Leaving id at 0 lets Room assign it on insert, and syncDate is stored under the column
 * eventEpochMilliTime.
 */
@Entity(tableName = "logentries_synchronization_history")
data class LogEntriesSynchronizationHistoryEntry(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val isSuccess: Boolean,
    val message: String? = null,
    val countOfSyncedFiles: Int = 0,
    val fileName: String?,
    val fileShortContent: String?,
    @ColumnInfo(name = "eventEpochMilliTime") val syncDate: Date,
    val logType: LogEntryHistoryItemType? = null
)
