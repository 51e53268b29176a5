package app.ixsaria.domain.usecases.health.onboarding

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetSkipHealthTourUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

	/**
	 * Returns the preference's flow directly. The Unit params carry nothing.
	 */
	override fun invoke(
		params: Unit
	): Flow<Boolean> = preferencesRepository.healthTourSkipped.valueFlow
}
