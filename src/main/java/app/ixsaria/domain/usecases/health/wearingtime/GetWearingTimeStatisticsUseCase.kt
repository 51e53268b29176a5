/*
 * Passes a date range straight to the health metrics repository and returns its per-device average
 * wearing time statistics, still wrapped in UseCaseResult so a failure reason reaches the caller
 * unchanged.
 */
package app.ixsaria.domain.usecases.health.wearingtime

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.health.wearingtime.WearingTimeStatistics
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

class GetWearingTimeStatisticsUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<GetWearingTimeStatisticsUseCase.Params, UseCaseResult<Map<HiShortDeviceInfo, WearingTimeStatistics>, HiFailReason>> {

    override suspend fun invoke(
        params: Params
    ): UseCaseResult<Map<HiShortDeviceInfo, WearingTimeStatistics>, HiFailReason> {
        return healthMetricsRepository.getAverageWearingTimeStatistics(
            startDate = params.startDate,
            endDate = params.endDate
        )
    }

    /**
     * Dates are forwarded as given; nothing here checks that startDate precedes endDate.
     */
    class Params(val startDate: Date, val endDate: Date)
}
