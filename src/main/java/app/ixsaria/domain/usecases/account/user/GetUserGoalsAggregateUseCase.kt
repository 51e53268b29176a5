/*
 * Requests both goals in order: the usage time goal is fetched only after the step goal call
 * returns, and nothing is returned.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetUserGoalsAggregateUseCase @Inject constructor(
    private val getStepGoalUseCase: GetStepGoalUseCase,
    private val getUsageTimeGoalUseCase: GetUsageTimeGoalUseCase,
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        getStepGoalUseCase()
        getUsageTimeGoalUseCase()
    }
}
