/*
 * Saves a step goal in the repository and then writes its step count into the last step goal
 * preference, in that order.
 */
package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SaveStepGoalsUseCase @Inject constructor(
    private val stepGoalsRepository: StepGoalsRepository,
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<StepGoal, Unit> {

    override suspend operator fun invoke(params: StepGoal) {
        stepGoalsRepository.saveGoal(params)
        // A null stepGoal is stored as -1 in the preference.
        preferencesRepository.lastStepGoal.setValue(params.stepGoal ?: -1)
    }
}
