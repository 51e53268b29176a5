package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

/**
 * Reads the stored profile from preferences rather than the user repository; the value is
 * unwrapped and returned directly, with no error result type.
 */
class GetUserHealthProfileUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<UserHealthProfile> {

    /**
     * Invokes the use case to get the user's health profile.
     *
     * @param params Input parameters of type [Unit].
     * @return [UserHealthProfile] stored in the preferences.
     */
    override suspend fun invoke(params: Unit): UserHealthProfile =
        preferencesRepository.userHealthProfile.getValue()
}
