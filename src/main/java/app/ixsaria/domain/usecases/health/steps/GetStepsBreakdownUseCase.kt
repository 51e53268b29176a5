/*
 * Sends a period and a start/end Date pair straight to the repository's steps breakdown query and
 * returns its success-or-failure result unchanged. No date is checked or reordered here.
 */
package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

class GetStepsBreakdownUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
): SuspendedBaseUseCase<GetStepsBreakdownUseCase.Params, UseCaseResult<StepsDataBreakdown, HiFailReason>> {
    override suspend operator fun invoke(params: Params): UseCaseResult<StepsDataBreakdown, HiFailReason> {
        // The arguments are positional, and startDate and endDate are both Dates, so a swapped
        // order would still compile.
        return healthMetricsRepository.getStepsBreakdown(
            params.period,
            params.startDate,
            params.endDate
        )
    }

    /**
     * This is a plain class, not a data class, so two Params with equal fields are not equal.
     */
    class Params(
        val period: HealthTimePeriod,
        val startDate: Date,
        val endDate: Date,
    )
}
