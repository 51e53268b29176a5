/*
 * Function object that maps a PersistedTimeGoal to the domain WearingTimeGoalsTime by delegating
 * to toWearingTimeGoalTime; WearingTimeGoalsTimeToPersisted goes the other way.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toWearingTimeGoalTime
import app.ixsaria.data.models.health.PersistedTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime

internal object PersistedTimeGoalToWearingTimeGoalsTime :
    (PersistedTimeGoal) -> WearingTimeGoalsTime {
    override fun invoke(item: PersistedTimeGoal) = item.toWearingTimeGoalTime()
}
