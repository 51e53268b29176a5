/*
 * Exposes whether the accept/end call or stream feature is supported, as a Boolean state flow
 * taken from the repository.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.HiAcceptEndCallOrStreamConfigurationRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class IsAcceptEndCallOrStreamFeatureSupportedUseCase @Inject constructor(
	private val repository: HiAcceptEndCallOrStreamConfigurationRepository
) : FlowUnitBaseUseCase<Boolean> {
	/**
	 * Narrows the base Flow return type to StateFlow, so callers holding this concrete class can
	 * read the current value synchronously.
	 */
	override fun invoke(params: Unit): StateFlow<Boolean> = repository.isAcceptEndCallOrStreamFeatureSupportedFlow
}
