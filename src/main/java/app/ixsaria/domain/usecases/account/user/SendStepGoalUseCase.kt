/*
 * Sends the step goal by calling BackgroundManager.sendStepGoal; it takes Unit and gives the
 * caller no result.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class SendStepGoalUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        backgroundManager.sendStepGoal()
    }

}
