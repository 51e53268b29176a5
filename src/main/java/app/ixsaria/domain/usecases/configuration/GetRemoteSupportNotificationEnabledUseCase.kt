/*
 * Exposes the stored remote-support notification toggle as a Boolean flow for callers that pass no
 * parameters.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetRemoteSupportNotificationEnabledUseCase @Inject constructor(
	private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

	/**
	 * Delegates straight to the preference's value flow, so every emission there reaches the
	 * collector as-is.
	 */
	override fun invoke(params: Unit): Flow<Boolean> =
		preferencesRepository.remoteSupportNotificationEnabled.valueFlow
}
