package app.ixsaria.data.models.debug.entries

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * id defaults to null. Parameters are held as one string.
 */
@Entity(tableName = "event_log_entries")
data class EventLogEntry(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    @ColumnInfo(name = "type") val eventType: String,
    val eventName: String,
    val parameters: String,
    @ColumnInfo(name = "eventEpochMilliTime") val createdOn: Instant
)
