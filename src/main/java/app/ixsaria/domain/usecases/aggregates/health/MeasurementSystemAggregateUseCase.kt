/*
 * Packs three injected use cases into one holder to give consumers a single constructor
 * dependency, adding no logic or state.
 */
package app.ixsaria.domain.usecases.aggregates.health

import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.health.SetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase

import javax.inject.Inject

data class MeasurementSystemAggregateUseCase @Inject constructor(
    val getSystemMeasurementSystemUseCase: GetSystemMeasurementSystemUseCase,
    val setHealthMeasurementSystemUseCase: SetHealthMeasurementSystemUseCase,
    val getHealthMeasurementSystemUseCase: GetHealthMeasurementSystemUseCase,
)
