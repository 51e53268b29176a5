/*
 * Suspending use case that returns the user repository's getUserConsents result unchanged.
 * Failures therefore reach the caller as a UseCaseResult carrying a UserRelatedError and are not
 * handled here.
 */
package app.ixsaria.domain.usecases.consents

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class FetchUserConsentsUseCase @Inject constructor(
    private val userRepository: UserRepository
): UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {
    override suspend operator fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> {
        return userRepository.getUserConsents()
    }
}
