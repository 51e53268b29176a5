package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.usecases.base.FlowBaseUseCase

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLatestStepGoalForDateUseCase @Inject constructor(
    private val stepGoalsRepository: StepGoalsRepository,
) : FlowBaseUseCase<Date, StepGoal> {

    override fun invoke(params: Date): Flow<StepGoal> {
        // A missing goal is replaced by the NO_GOAL_SET placeholder
        return stepGoalsRepository.getLatestGoalForDateFlow(params).map { goal ->
            goal ?: NO_GOAL_SET
        }
    }

    companion object {
        /**
         * Its date is fixed once, when the companion initialises, so every caller gets that
         * same instant rather than the requested date.
         */
        val NO_GOAL_SET = StepGoal(
            date = Date(),
        )
    }
}
