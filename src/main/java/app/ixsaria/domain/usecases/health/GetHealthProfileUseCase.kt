/*
 * Suspending, parameterless use case that asks the user repository for the health profile and
 * passes its result through unchanged.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetHealthProfileUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {

    /**
     * Success holds only Unit, so callers learn just whether the call worked or which
     * UserRelatedError came back.
     */
    override suspend fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> =
        userRepository.getHealthProfile()
}
