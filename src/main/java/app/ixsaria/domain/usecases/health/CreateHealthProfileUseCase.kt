/*
 * Creates a health profile by forwarding the call to the user repository. It returns that
 * UseCaseResult as is, either Unit or a UserRelatedError, with no extra checks or mapping.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class CreateHealthProfileUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {
    override suspend operator fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> = userRepository.createHealthProfile()
}
