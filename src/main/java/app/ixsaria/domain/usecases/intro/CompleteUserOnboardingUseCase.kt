/*
 * Records that user onboarding is done by storing true in the onboarding-completed preference; the
 * call takes no input and returns nothing.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

internal class CompleteUserOnboardingUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        preferencesRepository.userOnboardingCompleted.setValue(true)
    }
}
