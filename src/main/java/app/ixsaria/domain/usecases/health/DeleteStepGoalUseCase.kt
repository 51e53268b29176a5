/*
 * Deletes the user's step goal by delegating to the user repository and returning its result
 * unchanged, whether success or UserRelatedError; the use case takes no input, so callers pass
 * Unit.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class DeleteStepGoalUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {
    override suspend operator fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> {
        return userRepository.deleteStepGoal()
    }
}
