/*
 * Sends the usage time goal through BackgroundManager.sendUsageTimeGoal; it takes Unit and returns
 * nothing to inspect.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class SendUsageTimeGoalUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
): UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        backgroundManager.sendUsageTimeGoal()
    }

}
