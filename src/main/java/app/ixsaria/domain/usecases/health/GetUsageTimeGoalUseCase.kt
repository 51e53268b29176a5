package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

/**
 * As with the step goal, success yields Unit, not the goal; callers learn only whether the
 * repository call succeeded or which UserRelatedError it returned.
 */
class GetUsageTimeGoalUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {

    /**
     * Invokes the use case to get the daily usage time goal.
     *
     * @param params Input parameters of type [Unit].
     * @return [UseCaseResult] containing success or error information.
     */
    override suspend fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> =
        userRepository.getUsageTimeGoal()
}
