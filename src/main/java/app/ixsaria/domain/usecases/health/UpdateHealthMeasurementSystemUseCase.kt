/*
 * Asks the user repository to update the measurement systems and returns its UseCaseResult
 * directly: Unit on success or a UserRelatedError on failure.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

/**
 * Updates the measurement systems through the user repository.
 */
class UpdateHealthMeasurementSystemUseCase @Inject constructor(

    private val userRepository: UserRepository

) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {

    /**
     * params is Unit and unused, because the repository call takes no input.
     */
    override suspend fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> {

        return userRepository.updateMeasurementSystems()

    }

}
