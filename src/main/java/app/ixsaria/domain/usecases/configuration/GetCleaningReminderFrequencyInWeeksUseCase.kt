/*
 * Exposes the stored cleaning-reminder interval, counted in weeks, as a flow of Ints that callers
 * observe without passing parameters.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCleaningReminderFrequencyInWeeksUseCase @Inject constructor(
	private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Int> {

	/**
	 * Hands back the preference's value flow untransformed, so no range check on the week count
	 * happens here.
	 */
	override fun invoke(params: Unit): Flow<Int> =
		preferencesRepository.cleaningReminderFrequencyInWeeks.valueFlow
}
