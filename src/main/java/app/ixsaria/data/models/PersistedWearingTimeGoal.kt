/*
 * Room entity holding a wearing-time goal as optional hours and minutes, stamped with its creation
 * time in column eventTime.
 */
package app.ixsaria.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "wearing_time_goals")
data class PersistedWearingTimeGoal(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val hours: Int?,
    val minutes: Int?,
    @ColumnInfo(name = "eventTime") val date: Date = Date(),
)
