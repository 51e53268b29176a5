/*
 * Combines two repository maps from wearing-time type to time, acoustic condition first and
 * streaming time second, over one date range; a failed fetch counts as an empty map.
 */
package app.ixsaria.domain.usecases.health.wearingtime

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.wearingtime.WearingTimeType
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

internal class GetWearingTimeTypeUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<GetWearingTimeTypeUseCase.Params, Map<WearingTimeType, Int>> {

    override suspend fun invoke(params: Params): Map<WearingTimeType, Int> {
        val wearingTypeToTime = getToResultMap(
            healthMetricsRepository.getAcousticConditionMap(params.startDate, params.endDate)
        )

        val wearingTypeToStreamingTime = getToResultMap(
            healthMetricsRepository.getStreamingTimeMap(params.startDate, params.endDate)
        )

        // On a key present in both maps the streaming value wins, e.g. acoustic 30 and streaming
        // 12 give 12.
        return wearingTypeToTime + wearingTypeToStreamingTime
    }

    private fun getToResultMap(
        result: UseCaseResult<Map<WearingTimeType, Int>, HiFailReason>
    ): Map<WearingTimeType, Int> {
        // Failure reasons are dropped here, so callers cannot tell a failed fetch from no data.
        return when (result) {
            is UseCaseResult.HasData -> result.data
            is UseCaseResult.Fail -> emptyMap()
        }
    }

    class Params(val startDate: Date, val endDate: Date)
}
