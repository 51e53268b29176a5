/*
 * Exposes the repository's latest wearing time goal as a flow and replaces each null emission with
 * WearingTimeGoal.NO_GOALS_SET, so collectors never receive null.
 */
package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLatestWearingTimeGoalUseCase @Inject constructor(
    private val wearingTimeGoalsRepository: WearingTimeGoalsRepository
) : FlowUnitBaseUseCase<WearingTimeGoal> {

    override operator fun invoke(params: Unit): Flow<WearingTimeGoal> {
        // The Unit parameter is ignored, and each repository emission maps to exactly one output
        // value.
        return wearingTimeGoalsRepository.getLatestGoalFlow().map { goal ->
            return@map goal ?: WearingTimeGoal.NO_GOALS_SET
        }
    }
}
