package app.ixsaria.domain.usecases.health.heartrate

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.models.health.heartrate.minAverageHeartRate
import app.ixsaria.domain.models.health.heartrate.minHeartRate
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

class GetRestingHeartRateUseCase @Inject constructor(
    private val getHeartRateBreakdownUseCase: GetHeartRateBreakdownUseCase
) : SuspendedBaseUseCase<GetRestingHeartRateUseCase.Params, UseCaseResult<Int, HiFailReason>> {

	override suspend fun invoke(
		params: Params
	): UseCaseResult<Int, HiFailReason> = getHeartRateBreakdownUseCase(
		params.toGetHeartRateBreakdownUseCaseParams()
	).toRestingHeartRateUseCaseResult(params)

	/**
	 * Failures pass through unchanged, so callers get the breakdown's own fail reason. Any
	 * data-bearing result becomes Success.
	 */
	private fun UseCaseResult<HeartRateRangeBreakdown, HiFailReason>.toRestingHeartRateUseCaseResult(
		params: Params
	): UseCaseResult<Int, HiFailReason> = when (this) {
		is UseCaseResult.Fail -> this
		is UseCaseResult.HasData -> UseCaseResult.Success(
			data.convertToInt(params)
		)
	}

	/**
	 * Average reports minAverageHeartRate converted with toInt. Minimal reports minHeartRate as
	 * is.
	 */
	private fun HeartRateRangeBreakdown.convertToInt(params: Params) =
		when (params) {
			is Params.Average -> minAverageHeartRate.toInt()
			is Params.Minimal -> minHeartRate
		}

	/**
	 * Both variants request the same minimal-daily-resting breakdown over a week. Only the value
	 * picked from it differs.
	 */
	private fun Params.toGetHeartRateBreakdownUseCaseParams() =
		GetHeartRateBreakdownUseCase.Params(
			HeartRateMeasurementMode.MINIMAL_DAILY_RESTING,
			HealthTimePeriod.WEEK,
			startDate,
			endDate
		)

	/**
	 * The subtype alone selects which value is returned. The dates are forwarded untouched.
	 */
	sealed interface Params {
		val startDate: Date
		val endDate: Date

		class Average(
			override val startDate: Date,
            override val endDate: Date
		) : Params

		class Minimal(
			override val startDate: Date,
            override val endDate: Date
		) : Params
	}
}
