package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import kotlin.ranges.ClosedRange
import java.util.Date
import javax.inject.Inject
import kotlin.Unit

/**
 * Fetches the goal history of the given date range by delegating to a [GetGoalsHistoryUseCase] typed with
 * [StepGoal], which gives compile time type safety for step goals.
 */
class GetStepGoalsHistoryUseCase @Inject constructor(
    private val getGoalsHistoryUseCase: GetGoalsHistoryUseCase<StepGoal>
) : SuspendedBaseUseCase<ClosedRange<Date>, UseCaseResult<Unit, CommunicationError>> {

    /**
     * The range is passed on unchanged, and the generic use case's result is returned as is. The
     * step type is fixed only through the injected instance.
     */
    override suspend operator fun invoke(params: ClosedRange<Date>): UseCaseResult<Unit, CommunicationError> =
        getGoalsHistoryUseCase(params)
}
