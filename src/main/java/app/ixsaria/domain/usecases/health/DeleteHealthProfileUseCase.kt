/*
 * Deletes the user's health profile through the user repository and, only when that call succeeds,
 * clears the current profile in the health metrics repository and resets the stored preference to
 * a default-constructed UserHealthProfile. The remote deletion runs first so that a failed
 * deletion leaves local state untouched.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class DeleteHealthProfileUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val healthMetricsRepository: HiHealthMetricsRepository,
    private val preferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {
    override suspend operator fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> {
        val result = userRepository.deleteHealthProfile()
        // Any non-success result is returned as is, and the local cleanup below is skipped.
        if (result !is UseCaseResult.Success) {
            return result
        }
        healthMetricsRepository.deleteCurrentUserProfile()
        preferencesRepository.userHealthProfile.setValue(UserHealthProfile())
        return result
    }
}
