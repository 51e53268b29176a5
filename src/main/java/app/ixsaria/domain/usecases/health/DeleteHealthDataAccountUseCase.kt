/*
 * Deletes the health data account by delegating to the user repository and returning its
 * UseCaseResult as is. Callers must handle a UserRelatedError themselves, and no local data is
 * cleared here.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class DeleteHealthDataAccountUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {
    override suspend operator fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> =
        userRepository.deleteHealthDataAccount()
}
