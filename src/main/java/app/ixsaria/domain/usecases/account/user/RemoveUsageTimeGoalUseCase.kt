/*
 * Removes the usage time goal through BackgroundManager.deleteWearingTimeGoal, taking no input and
 * returning no result to inspect.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class RemoveUsageTimeGoalUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        backgroundManager.deleteWearingTimeGoal()
    }

}
