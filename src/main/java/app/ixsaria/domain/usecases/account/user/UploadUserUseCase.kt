package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject
import kotlin.Unit

/**
 * Uploads the local user changes and, on success, syncs the user again
 */
class UploadUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {

    override suspend fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> {
        val uploadResult = userRepository.uploadUserChanges()
        // The remote sync runs only after a successful upload, with false as its flag; a failed
        // upload result is returned as is and the sync is skipped.
        return when (uploadResult) {
            is UseCaseResult.Success -> {
                // upload successful, sync the local user with the remote one
                return userRepository.syncRemoteUser(false)
            }
            else -> uploadResult
        }
    }

}
