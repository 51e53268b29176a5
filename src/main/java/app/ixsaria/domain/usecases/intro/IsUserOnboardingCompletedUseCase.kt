/*
 * Hands back the onboarding-completed preference as a stream, so collectors see each value it
 * emits instead of a single snapshot.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Returns whether the user onboarding is completed or not.
 */
internal class IsUserOnboardingCompletedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {
    /**
     * The Unit params are ignored, and the preference flow is passed through unchanged.
     */
    override fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.userOnboardingCompleted.valueFlow
}
