package app.ixsaria.domain.usecases.health.wearingtime

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class InitLiveWearingTimeObservingUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<InitLiveWearingTimeObservingUseCase.Params, UseCaseResult<UUID, HiFailReason>> {

    override suspend fun invoke(
        params: Params
    ) = repository.initObservingLiveWearingTime(params.startDate, params.interval)

    /**
     * Both values go to the repository unchanged; the UUID arrives
     * inside UseCaseResult, so callers must handle Fail.
     */
    data class Params(val startDate: Date, val interval: Double)
}
