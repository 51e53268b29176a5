/*
 * Exposes the stored cleaning-reminder on/off preference as a flow of Booleans for callers that
 * pass no parameters.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCleaningReminderEnabledUseCase @Inject constructor(
	private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

	/**
	 * Returns the preference's value flow unchanged; the Unit parameter carries nothing and is
	 * ignored.
	 */
	override fun invoke(params: Unit): Flow<Boolean> =
		preferencesRepository.cleaningReminderEnabled.valueFlow
}
