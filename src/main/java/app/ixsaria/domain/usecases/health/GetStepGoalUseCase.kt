package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

/**
 * Success carries Unit rather than the goal value, so this only runs the repository fetch and
 * reports whether it failed with a UserRelatedError.
 */
class GetStepGoalUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {

    /**
     * Invokes the use case to get the user's step goal.
     *
     * @param params Input parameters of type [Unit].
     * @return [UseCaseResult] containing success or error information.
     */
    override suspend fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> =
        userRepository.getStepGoal()
}
