/*
 * Exposes the repository's per-side tap sensitivity status as a state flow, giving callers a
 * current snapshot and later updates.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import app.ixsaria.domain.repositories.HiTapSensitivityConfigurationRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetTapSensitivityStatusUseCase @Inject constructor(
	private val repository: HiTapSensitivityConfigurationRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, TapSensitivityStatus?>> {
	/**
	 * Returns the repository's state flow directly; each side's entry is nullable, so consumers
	 * must handle a side that maps to null.
	 */
	override fun invoke(params: Unit): StateFlow<Map<HiSide, TapSensitivityStatus?>> = repository.tapSensitivityStatusFlow
}
