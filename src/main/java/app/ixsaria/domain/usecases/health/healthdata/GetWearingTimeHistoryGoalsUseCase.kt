/*
 * Requests wearing-time goal history for a date range by passing the range unchanged to a generic
 * goals-history use case typed to WearingTimeGoal.
 */
package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

class GetWearingTimeHistoryGoalsUseCase @Inject constructor(
    private val wearingTimeGoalUseCase: GetGoalsHistoryUseCase<WearingTimeGoal>
) : SuspendedBaseUseCase<ClosedRange<Date>, UseCaseResult<Unit, CommunicationError>> {

    /**
     * Success carries only Unit, so callers learn just whether the delegate reported a
     * CommunicationError.
     */
    override suspend fun invoke(params: ClosedRange<Date>): UseCaseResult<Unit, CommunicationError> =
        wearingTimeGoalUseCase.invoke(params)
}
