/*
 * Starts live calories observation in the repository from a start date, repeating at the given
 * interval. It returns the UUID the repository issues, or a failure reason.
 */
package app.ixsaria.domain.usecases.health.calories

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class InitLiveCaloriesObservingUseCase @Inject constructor(
	private val repository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<InitLiveCaloriesObservingUseCase.Params, UseCaseResult<UUID, out HiFailReason>> {

	override suspend operator fun invoke(
		params: Params
	): UseCaseResult<UUID, out HiFailReason> {
		// Destructuring is positional: component1 is startDate and component2 is interval,
		// whatever the local names say.
		val (fromDate, interval) = params

		return repository.initObservingLiveCalories(
			startDate = fromDate,
			loopInterval = interval
		)
	}

	/**
	 * Keep field order: invoke destructures this by position.
	 */
	data class Params(
		val startDate: Date,
		val interval: Double
	)
}
