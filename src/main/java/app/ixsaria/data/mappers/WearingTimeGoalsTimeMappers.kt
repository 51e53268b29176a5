/*
 * Converts goal hours and minutes to the persisted form and back. A null persisted part reads as
 * 0, so two null parts give 0 hours 0 minutes rather than no time.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.health.PersistedTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime

internal fun WearingTimeGoalsTime.toPersistedTimeGoal(): PersistedTimeGoal {
    return PersistedTimeGoal(
        hours = hours,
        minutes = minutes
    )
}

internal fun PersistedTimeGoal.toWearingTimeGoalTime(): WearingTimeGoalsTime {
    return WearingTimeGoalsTime(
        hours = hours ?: 0,
        minutes = minutes ?: 0
    )
}
