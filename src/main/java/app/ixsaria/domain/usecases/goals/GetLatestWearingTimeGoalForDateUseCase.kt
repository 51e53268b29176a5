package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Use case for fetching the latest wearing time goal for a given date,
 * falling back to [WearingTimeGoal.NO_GOALS_SET] when none exists.
 */
class GetLatestWearingTimeGoalForDateUseCase @Inject constructor(
    private val wearingTimeGoalsRepository: WearingTimeGoalsRepository
) : FlowBaseUseCase<Date, WearingTimeGoal> {

    override fun invoke(params: Date): Flow<WearingTimeGoal> {
        // Each repository emission is mapped, and a null becomes NO_GOALS_SET, so collectors of
        // this flow never receive null for the given date.
        return wearingTimeGoalsRepository.getLatestGoalForDateFlow(params).map { goal ->
            return@map goal ?: WearingTimeGoal.NO_GOALS_SET
        }
    }
}
