/*
 * Exposes the latest step goal as a Flow that never emits null, because each null from
 * getLatestGoalFlow is mapped to the shared NO_GOAL_SET placeholder.
 */
package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLatestStepGoalUseCase @Inject constructor(
    private val stepGoalsRepository: StepGoalsRepository,
) : FlowUnitBaseUseCase<StepGoal> {

    override fun invoke(params: Unit): Flow<StepGoal> {
        // A missing goal is replaced by the NO_GOAL_SET placeholder
        return stepGoalsRepository.getLatestGoalFlow().map { goal ->
            goal ?: NO_GOAL_SET
        }
    }

    companion object {
        /**
         * A single instance built from StepGoal's defaults, so every missing-goal emission is this
         * same object.
         */
        val NO_GOAL_SET = StepGoal()
    }
}
