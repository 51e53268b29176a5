package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class InitLiveStepsObservingUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<InitLiveStepsObservingUseCase.Params, UseCaseResult<UUID, HiFailReason>> {

    /**
     * Same contract as the distance variant. interval is not range-checked here, so the
     * repository decides how to handle it.
     */
    override suspend operator fun invoke(params: Params): UseCaseResult<UUID, HiFailReason> =
        repository.initObservingLiveStepCount(params.startDate, params.interval)

    data class Params(val startDate: Date, val interval: Double)
}
