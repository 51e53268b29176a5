/*
 * Bundles three injected use cases into a single dependency, holding only references with no
 * behavior or required call order.
 */
package app.ixsaria.domain.usecases.aggregates.calories

import app.ixsaria.domain.usecases.health.ForceUpdateLiveValuesUseCase
import app.ixsaria.domain.usecases.health.calories.IsLiveCaloriesSupportedUseCase
import app.ixsaria.domain.usecases.health.calories.ObserveLiveCaloriesUseCase

import javax.inject.Inject

/**
 * The fields are public vals, so callers invoke each use case directly through this holder.
 */
data class CaloriesLiveAggregateUseCase @Inject constructor(
    val isLiveCaloriesSupportedUseCase: IsLiveCaloriesSupportedUseCase,
    val forceUpdateLiveValuesUseCase: ForceUpdateLiveValuesUseCase,
    val observeLiveCaloriesUseCase: ObserveLiveCaloriesUseCase,
)
