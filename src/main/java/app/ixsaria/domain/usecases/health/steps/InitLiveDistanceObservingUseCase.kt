package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class InitLiveDistanceObservingUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<InitLiveDistanceObservingUseCase.Params, UseCaseResult<UUID, HiFailReason>> {

    /**
     * On success the result carries a UUID from the repository. Any interval, zero or negative
     * included, is passed on unchecked.
     */
    override suspend operator fun invoke(params: Params): UseCaseResult<UUID, HiFailReason> =
        repository.initObservingLiveDistance(params.startDate, params.interval)

    data class Params(val startDate: Date, val interval: Double)
}
