/*
 * Converts wearing time goals to and from persisted form, keeping hours and minutes as separate
 * nullable fields, with id 0.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.PersistedWearingTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime

internal fun PersistedWearingTimeGoal.toWearingTimeGoal(): WearingTimeGoal {
    val time = when {
        // A time is built if either part is present, and the missing part is read as 0. When both
        // are null there is no goal time, matching what the reverse mapping writes for a null
        // time.
        hours != null || minutes != null -> WearingTimeGoalsTime(hours ?: 0, minutes ?: 0)
        else -> null
    }
    return WearingTimeGoal(
        wearingTimeGoal = time,
        date = date
    )
}

internal fun WearingTimeGoal.toPersistedWearingTimeGoal(): PersistedWearingTimeGoal {
    return PersistedWearingTimeGoal(
        id = 0,
        hours = wearingTimeGoal?.hours,
        minutes = wearingTimeGoal?.minutes,
        date = date
    )
}
