/*
 * Fetches health preferences by delegating to the user repository and returns its result as is.
 * Success carries Unit, so the preferences themselves are not handed back through this use case.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetHealthPreferencesUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, UserRelatedError>> {
    override suspend fun invoke(params: Unit): UseCaseResult<Unit, UserRelatedError> {
        return userRepository.getHealthPreferences()
    }
}
