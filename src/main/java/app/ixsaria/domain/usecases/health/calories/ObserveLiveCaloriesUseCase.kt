/*
 * Returns the repository's live calories StateFlow unchanged, so a caller can read its current
 * value directly or collect it, getting that value first and then later, possibly conflated,
 * updates.
 */
package app.ixsaria.domain.usecases.health.calories

import app.ixsaria.domain.models.health.calories.CaloriesData
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ObserveLiveCaloriesUseCase @Inject constructor(
	private val repository: HiHealthMetricsRepository
) : StateFlowUnitBaseUseCase<CaloriesData> {
	override operator fun invoke(params: Unit): StateFlow<CaloriesData> = repository.liveCaloriesFlow
}
