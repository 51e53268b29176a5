/*
 * Groups five step-related use cases (statistics, breakdown, and live steps, distance and
 * activity-level time) into one injectable holder. A consumer takes a single dependency and calls
 * each use case through its property.
 */
package app.ixsaria.domain.usecases.aggregates.health

import app.ixsaria.domain.usecases.health.steps.GetStepsBreakdownUseCase
import app.ixsaria.domain.usecases.health.steps.GetStepsStatisticsUseCase
import app.ixsaria.domain.usecases.health.steps.ObserveLiveActivityLevelTimeUseCase
import app.ixsaria.domain.usecases.health.steps.ObserveLiveDistanceUseCase
import app.ixsaria.domain.usecases.health.steps.ObserveLiveStepsUseCase

import javax.inject.Inject

/**
 * As a data class, its equality, hashCode and copy come from these five injected instances; it
 * adds no behaviour or shared state of its own.
 */
data class StepsDetailsAggregateUseCase @Inject constructor(
  val getStepsStatisticsUseCase: GetStepsStatisticsUseCase,
  val getStepsBreakdownUseCase: GetStepsBreakdownUseCase,
  val observeLiveStepsUseCase: ObserveLiveStepsUseCase,
  val observingLiveDistanceUseCase: ObserveLiveDistanceUseCase,
  val observeLiveActivityLevelTimeUseCase: ObserveLiveActivityLevelTimeUseCase,
)
