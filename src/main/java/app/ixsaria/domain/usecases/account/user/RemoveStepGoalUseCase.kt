/*
 * Deletes the step goal by calling BackgroundManager.deleteStepGoal; it takes no input and returns
 * no result to the caller.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class RemoveStepGoalUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        backgroundManager.deleteStepGoal()
    }

}
