/*
 * Suspending use case that takes a fitness metric category and returns the health time periods the
 * metrics repository gives for it, or a HiFailReason.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class GetHealthTimePeriodsUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<FitnessMetricCategory, UseCaseResult<List<HealthTimePeriod>, HiFailReason>> {

    override suspend fun invoke(params: FitnessMetricCategory): UseCaseResult<List<HealthTimePeriod>, HiFailReason> {
        // Nothing is mapped or checked here, so the caller gets the repository's result, empty
        // list or failure, as it is.
        return healthMetricsRepository.getTimePeriods(params)
    }
}
