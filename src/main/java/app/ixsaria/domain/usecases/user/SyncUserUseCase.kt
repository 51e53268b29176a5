/*
 * Forwards the Boolean parameter unchanged to the user repository's remote sync and returns its
 * result, which carries either Unit on success or a UserRelatedError.
 */
package app.ixsaria.domain.usecases.user

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SyncUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) : SuspendedBaseUseCase<Boolean, UseCaseResult<Unit, UserRelatedError>> {
    override suspend fun invoke(params: Boolean): UseCaseResult<Unit, UserRelatedError> {
        return userRepository.syncRemoteUser(params)
    }
}
