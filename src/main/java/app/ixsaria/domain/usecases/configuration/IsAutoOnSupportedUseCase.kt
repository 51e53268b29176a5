/*
 * Turns the repository's auto-on support flow into a plain Boolean flow that callers can observe
 * without parameters.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.HiAutoOnConfigurationRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsAutoOnSupportedUseCase @Inject constructor(
	private val repository: HiAutoOnConfigurationRepository
) : FlowUnitBaseUseCase<Boolean> {
	/**
	 * Compares each value to true, so anything else becomes false; for example, emissions null,
	 * true, false come out as false, true, false.
	 */
	override fun invoke(params: Unit): Flow<Boolean> = repository.isAutoOnSupportedFlow.map { it == true }
}
