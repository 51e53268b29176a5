package app.ixsaria.domain.usecases.health.onboarding

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SkipHealthTourUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

	/**
	 * The value is stored as given, so passing false clears an earlier skip.
	 */
	override suspend fun invoke(
		params: Boolean
	) {
		preferencesRepository.healthTourSkipped.setValue(params)
	}
}
