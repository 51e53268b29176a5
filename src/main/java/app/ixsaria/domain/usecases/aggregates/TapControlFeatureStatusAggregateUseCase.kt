/*
 * Bundles two injected use cases into one object so a consumer takes a single dependency, adding
 * no logic of its own.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.configuration.IsDoubleTapActionFeatureSupportedMapUseCase
import app.ixsaria.domain.usecases.configuration.IsTapSensitivityFeatureSupportedMapUseCase

import javax.inject.Inject

/**
 * As a data class, equality and hashCode compare both held use-case instances.
 */
data class TapControlFeatureStatusAggregateUseCase @Inject constructor(
    val isDoubleTapActionFeatureSupportedMapUseCase: IsDoubleTapActionFeatureSupportedMapUseCase,
    val isTapSensitivityFeatureSupportedMapUseCase: IsTapSensitivityFeatureSupportedMapUseCase,
)
