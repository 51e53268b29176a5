/*
 * Finishes calorie setup by saving the given health profile to preferences and then running the
 * health profile creation use case.
 */
package app.ixsaria.domain.usecases.account

import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.account.user.CreateHealthProfileUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class FinishCaloriesSetupUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val createHealthProfileUseCase: CreateHealthProfileUseCase
) :SuspendedBaseUseCase<UserHealthProfile, Unit>{
    override suspend fun invoke(params: UserHealthProfile) {
        // Saved first, because createHealthProfileUseCase gets no arguments here and so receives
        // nothing from this call directly.
        preferencesRepository.userHealthProfile.setValue(params)
        createHealthProfileUseCase()
    }
}
