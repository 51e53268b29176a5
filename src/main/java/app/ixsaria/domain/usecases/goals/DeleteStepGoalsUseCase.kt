/*
 * Clears stored step goals: true calls deleteAll, while false snapshots the latest goal, re-saves
 * its stepGoal value as a new StepGoal, and then calls deleteBefore with the start of today.
 */
package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class DeleteStepGoalsUseCase @Inject constructor(
    private val stepGoalsRepository: StepGoalsRepository,
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        if (params) {
            stepGoalsRepository.deleteAll()
        } else {
            // first() reads a single emission, taken before any deletion; a null latest goal skips
            // the re-save, but deleteBefore still runs.
            val latestGoal = stepGoalsRepository.getLatestGoalFlow().first()
            latestGoal?.let { latestGoalNotNull ->
                stepGoalsRepository.saveGoal(
                    StepGoal(
                        stepGoal = latestGoalNotNull.stepGoal,
                    ),
                )
            }
            stepGoalsRepository.deleteBefore(
                Calendar.getInstance().time.getStartOfDay(),
            )
        }
    }
}
