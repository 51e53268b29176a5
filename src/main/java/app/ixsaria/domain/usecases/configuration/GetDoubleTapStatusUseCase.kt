/*
 * Exposes the repository's per-side double-tap action status as a state flow, so callers can read
 * the current map or observe changes.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.repositories.HiDoubleTapActionConfigurationRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetDoubleTapStatusUseCase @Inject constructor(
	private val repository: HiDoubleTapActionConfigurationRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, DoubleTapActionStatus?>> {
	/**
	 * Returns the repository's flow itself; map values are nullable, so a side may be present with
	 * no status and consumers must handle null.
	 */
	override fun invoke(params: Unit): StateFlow<Map<HiSide, DoubleTapActionStatus?>> = repository.doubleTapActionStatusFlow
}
