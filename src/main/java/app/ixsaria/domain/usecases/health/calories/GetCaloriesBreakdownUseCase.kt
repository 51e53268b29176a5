/*
 * Fetches a calories breakdown for a time period and a start and end date by passing the three
 * values straight to the health metrics repository. The repository's result, either a breakdown or
 * a failure reason, is returned unchanged. Callers can use either the three-argument overload or
 * the Params form.
 */
package app.ixsaria.domain.usecases.health.calories

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.calories.CaloriesDataBreakdown
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

class GetCaloriesBreakdownUseCase @Inject constructor(
	private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<GetCaloriesBreakdownUseCase.Params, UseCaseResult<CaloriesDataBreakdown, out HiFailReason>> {

	suspend operator fun invoke(
		period: HealthTimePeriod,
		startDate: Date,
		endDate: Date
	): UseCaseResult<CaloriesDataBreakdown, out HiFailReason> {
		// The overload only wraps its arguments in Params, so both entry points reach the
		// repository the same way.
		return invoke(Params(period, startDate, endDate))
	}

	override suspend operator fun invoke(
		params: Params
	): UseCaseResult<CaloriesDataBreakdown, out HiFailReason> {
		return healthMetricsRepository.getCaloriesBreakdown(
			params.period,
			params.startDate,
			params.endDate
		)
	}

	class Params(
		val period: HealthTimePeriod,
		val startDate: Date,
		val endDate: Date
	)
}
