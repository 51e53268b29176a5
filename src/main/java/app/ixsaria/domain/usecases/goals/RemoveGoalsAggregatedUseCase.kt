package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * Aggregated use case for removing both step goals and wearing time goals.
 *
 * This class simplifies the process of removing goals by invoking multiple individual
 * goal deletion use cases. It ensures that both step goals and wearing time goals
 * are removed in a single operation.
 *
 * Parameters:
 * - deleteStepGoalsUseCase: Use case for handling the deletion of step goals.
 * - deleteWearingTimeGoalsUseCase: Use case for handling the deletion of wearing time goals.
 *
 * Behavior:
 * - Suspended function to execute the deletion logic asynchronously.
 * - Combines deletion of step goals and wearing time goals using their respective use cases,
 *   passing the same flag to each.
 *
 * Suitable for scenarios where multiple goal types need removal simultaneously.
 */
class RemoveGoalsAggregatedUseCase @Inject constructor(
    private val deleteStepGoalsUseCase: DeleteStepGoalsUseCase,
    private val deleteWearingTimeGoalsUseCase: DeleteWearingTimeGoalsUseCase
) : SuspendedBaseUseCase<Boolean, Unit> {

    /**
     * The two deletions run one after the other, in this order. If the step-goal deletion throws,
     * the wearing-time deletion never runs and the wearing time goals are left in place.
     */
    override suspend operator fun invoke(params: Boolean) {
        deleteStepGoalsUseCase(params)
        deleteWearingTimeGoalsUseCase(params)
    }
}
