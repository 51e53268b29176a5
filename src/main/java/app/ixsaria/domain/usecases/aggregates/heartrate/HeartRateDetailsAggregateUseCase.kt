/*
 * Groups three heart-rate use cases behind one injectable holder. It adds two suspend wrappers
 * that pass their parameters unchanged to the resting-rate and breakdown use cases. The average
 * resting-rate use case is reached only through its property.
 */
package app.ixsaria.domain.usecases.aggregates.heartrate

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.heartrate.GetAverageRestingHeartRateUseCase
import app.ixsaria.domain.usecases.health.heartrate.GetHeartRateBreakdownMapUseCase
import app.ixsaria.domain.usecases.health.heartrate.GetRestingHeartRateUseCase

import javax.inject.Inject

data class HeartRateDetailsAggregateUseCase @Inject constructor(
  val getRestingHeartRateUseCase: GetRestingHeartRateUseCase,
  val getAverageRestingHeartRateUseCase: GetAverageRestingHeartRateUseCase,
  val getHeartRateBreakdownMapUseCase: GetHeartRateBreakdownMapUseCase,
) {
  /**
   * Passes params straight through, so the Int or HiFailReason comes back in UseCaseResult exactly
   * as the underlying use case produced it.
   */
  suspend fun getRestingHeartRate(
    params: GetRestingHeartRateUseCase.Params
  ): UseCaseResult<Int, HiFailReason> = getRestingHeartRateUseCase.invoke(params)

  /**
   * Unlike getRestingHeartRate, this returns a bare map keyed by measurement mode with no failure
   * wrapper, so anything the underlying use case throws reaches the caller.
   */
  suspend fun getChartHeartRateBreakdown(
    params: GetHeartRateBreakdownMapUseCase.Params
  ): Map<HeartRateMeasurementMode, HeartRateRangeBreakdown> =
    getHeartRateBreakdownMapUseCase.invoke(params)
}
