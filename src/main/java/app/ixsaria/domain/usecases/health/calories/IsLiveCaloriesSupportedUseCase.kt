/*
 * Reports whether calories is among the repository's supported live metric kinds, as a flow that
 * is re-mapped on each emission of the supported-kinds flow.
 */
package app.ixsaria.domain.usecases.health.calories

import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsLiveCaloriesSupportedUseCase @Inject constructor(
	private val repository: HiHealthMetricsRepository
) : FlowUnitBaseUseCase<Boolean> {

	override operator fun invoke(params: Unit): Flow<Boolean> {
		return repository.supportedLiveMetricKindsFlow
			.map { liveMetricKinds ->
				liveMetricKinds.any { it == LiveFitnessMetricKind.CALORIES }
			}
	}
}
