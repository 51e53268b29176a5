/*
 * Exposes the repository's per-side map of double-tap action support flags as a state flow for
 * callers that pass no parameters.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiDoubleTapActionConfigurationRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class IsDoubleTapActionFeatureSupportedMapUseCase @Inject constructor(
	private val repository: HiDoubleTapActionConfigurationRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, Boolean>> {
	/**
	 * Returns the repository's state flow unchanged; values are non-null Booleans, but a side
	 * absent from the map has no entry, so lookups can still yield null.
	 */
	override fun invoke(params: Unit): StateFlow<Map<HiSide, Boolean>> = repository.isDoubleTapActionFeatureSupportedMapFlow
}
