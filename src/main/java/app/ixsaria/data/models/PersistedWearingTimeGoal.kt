package app.ixsaria.data.models

import java.util.Date

/**
 * date defaults to the time of construction when not supplied.
 */
data class PersistedWearingTimeGoal(
    val id: Int,
    val hours: Int?,
    val minutes: Int?,
    val date: Date = Date(),
)
