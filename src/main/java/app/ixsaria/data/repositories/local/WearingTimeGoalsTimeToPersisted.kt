/*
 * Function object that converts a domain WearingTimeGoalsTime into the stored PersistedTimeGoal by
 * delegating to toPersistedTimeGoal.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toPersistedTimeGoal
import app.ixsaria.data.models.health.PersistedTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime

internal object WearingTimeGoalsTimeToPersisted : (WearingTimeGoalsTime) -> PersistedTimeGoal {
    override fun invoke(item: WearingTimeGoalsTime) = item.toPersistedTimeGoal()
}
