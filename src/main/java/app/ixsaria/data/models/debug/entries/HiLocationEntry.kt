package app.ixsaria.data.models.debug.entries

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to null. timestamp is a raw Long and side is free text.
 */
@Entity(tableName = "hi_location_entries")
data class HiLocationEntry(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val latitude: Double,
    val longitude: Double,
    @ColumnInfo(name = "eventEpochMilliTime") val timestamp: Long,
    val side: String
)
