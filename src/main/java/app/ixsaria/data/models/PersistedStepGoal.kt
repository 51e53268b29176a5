package app.ixsaria.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Data class representing a step goal.
 *
 * This class is used to store information about a step goal, including the goal's ID,
 * the step amount, and the date of the goal.
 *
 * @property id The ID of the step goal.
 * @property stepAmount The amount of steps for the goal. This can be null if the step amount is not known.
 * @property date The date of the goal; defaults to the current time.
 */
@Entity(tableName = "step_goals")
data class PersistedStepGoal(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val stepAmount: Int?,
    @ColumnInfo(name = "eventTime") val date: Date = Date(),
)
