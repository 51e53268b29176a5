/*
 * Gives the average resting heart rate as a whole number. invoke turns its Params into
 * GetHeartRateBreakdownUseCase params fixed to RESTING mode, runs that use case, then maps the
 * result. A failure passes through unchanged. On data, the breakdown's minAverageHeartRate is
 * rounded with roundToInt, so 61.5 becomes 62 and 61.4 becomes 61.
 */
package app.ixsaria.domain.usecases.health.heartrate

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.models.health.heartrate.minAverageHeartRate
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

class GetAverageRestingHeartRateUseCase @Inject constructor(
    private val getHeartRateBreakdownUseCase: GetHeartRateBreakdownUseCase
) : SuspendedBaseUseCase<GetAverageRestingHeartRateUseCase.Params, UseCaseResult<Int, HiFailReason>> {

    override suspend operator fun invoke(params: Params): UseCaseResult<Int, HiFailReason> =
        getHeartRateBreakdownUseCase(params.toGetHeartRateBreakdownUseCaseParams())
            .toAverageRestingHeartRateUseCaseResult()

    /**
     * Fail is returned as is, keeping its HiFailReason. Any HasData result becomes a Success
     * holding the rounded value.
     */
    private fun UseCaseResult<HeartRateRangeBreakdown, HiFailReason>.toAverageRestingHeartRateUseCaseResult(): UseCaseResult<Int, HiFailReason> =
        when (this) {
            is UseCaseResult.Fail -> this
            is UseCaseResult.HasData -> UseCaseResult.Success(data.minAverageHeartRate.roundToInt())
        }

    /**
     * Only measurementMode is chosen here. The period and both dates are forwarded unchanged, so
     * this use case does no check of its own on date order.
     */
    private fun Params.toGetHeartRateBreakdownUseCaseParams() = GetHeartRateBreakdownUseCase.Params(
        measurementMode = HeartRateMeasurementMode.RESTING,
        period = period,
        startDate = startDate,
        endDate = endDate
    )

    class Params(
        val period: HealthTimePeriod,
        val startDate: Date,
        val endDate: Date
    )
}
