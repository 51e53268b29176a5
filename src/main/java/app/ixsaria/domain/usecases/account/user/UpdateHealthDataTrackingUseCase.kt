/*
 * Switches health data tracking on or off by handing the flag to UserRepository.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject
import kotlin.Unit

/**
 * Enables or disables the (background) health data tracking
 */
class UpdateHealthDataTrackingUseCase @Inject constructor(
    private val userRepository: UserRepository
): SuspendedBaseUseCase<Boolean, UseCaseResult<Unit, UserRelatedError>> {

    /**
     * True turns tracking on and false turns it off. The repository's UseCaseResult, carrying a
     * UserRelatedError on failure, is returned as is.
     */
    override suspend fun invoke(params: Boolean) = userRepository.updateHealthDataTracking(params)

}
