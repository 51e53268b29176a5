/*
 * Sends the step goal by delegating to UserRepository.sendStepGoal and returns its UseCaseResult
 * unchanged: Unit on success or a UserRelatedError.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

/**
 * Use case for sending the step goal through the user repository.
 */
class SendStepGoalUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {

    /**
     * params is Unit and is never read, because the repository call takes no arguments.
     */
    override suspend fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> {
        return userRepository.sendStepGoal()
    }

}
