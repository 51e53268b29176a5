/*
 * Fetches the heart-rate breakdown map, keyed by measurement mode, from HiHealthMetricsRepository
 * for a period and date range. Unlike GetHeartRateBreakdownUseCase, it hands back the plain map
 * rather than a UseCaseResult. invoke calls the private getHeartRateBreakdownMap and flattens its
 * outcome.
 */
package app.ixsaria.domain.usecases.health.heartrate

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

class GetHeartRateBreakdownMapUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<
        GetHeartRateBreakdownMapUseCase.Params,
        Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>> {

    /**
     * Any Fail, whatever its HiFailReason, becomes an empty map, so callers cannot tell a failure
     * from a range with no data.
     */
    override suspend operator fun invoke(
        params: Params
    ): Map<HeartRateMeasurementMode, HeartRateRangeBreakdown> =
        when (val result = getHeartRateBreakdownMap(params = params)) {
            is UseCaseResult.Fail -> emptyMap()
            is UseCaseResult.HasData -> result.data
        }

    /**
     * Passes period, startDate and endDate by position, in the order the repository method takes
     * them.
     */
    private suspend fun getHeartRateBreakdownMap(
        params: Params
    ): UseCaseResult<Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>, HiFailReason> =
        healthMetricsRepository.getHeartRateBreakdownMap(
            params.period,
            params.startDate,
            params.endDate
        )

    class Params(
        val period: HealthTimePeriod,
        val startDate: Date,
        val endDate: Date
    )
}
