/*
 * Picks out one measurement mode's HeartRateRangeBreakdown from the repository's per-mode map.
 * invoke delegates to getHeartRateBreakdown. That method requests the whole map for the period and
 * dates, then narrows it with the extractMeasurementMode extension. A repository failure keeps its
 * own reason.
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

class GetHeartRateBreakdownUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<
        GetHeartRateBreakdownUseCase.Params,
        UseCaseResult<HeartRateRangeBreakdown, HiFailReason>> {

    override suspend operator fun invoke(params: Params): UseCaseResult<HeartRateRangeBreakdown, HiFailReason> =
        getHeartRateBreakdown(params = params)

    private suspend fun getHeartRateBreakdown(
        params: Params
    ): UseCaseResult<HeartRateRangeBreakdown, HiFailReason> =
        healthMetricsRepository.getHeartRateBreakdownMap(
            params.period,
            params.startDate,
            params.endDate
        ).extractMeasurementMode(measurementMode = params.measurementMode)

    private fun UseCaseResult<Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>, HiFailReason>.extractMeasurementMode(
        measurementMode: HeartRateMeasurementMode
    ): UseCaseResult<HeartRateRangeBreakdown, HiFailReason> = when (this) {
        is UseCaseResult.Fail -> this
        is UseCaseResult.HasData -> {
            // A mode absent from the map reads as null here, for example when asking for RESTING
            // and the repository returned only other modes.
            val breakdown = data[measurementMode]
            // A missing mode is reported as Fail(EMPTY_DATA) rather than as a null success.
            // Callers such as GetAverageRestingHeartRateUseCase therefore only see HasData when an
            // actual breakdown is present.
            if (breakdown != null) UseCaseResult.Success(breakdown)
            else UseCaseResult.Fail(HiFailReason.EMPTY_DATA)
        }
    }

    class Params(
        val measurementMode: HeartRateMeasurementMode,
        val period: HealthTimePeriod,
        val startDate: Date,
        val endDate: Date
    )
}
