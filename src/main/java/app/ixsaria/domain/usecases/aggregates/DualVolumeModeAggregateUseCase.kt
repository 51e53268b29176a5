/*
 * Bundles the two use cases into one injected holder, so callers reach both through its
 * properties; it adds no behaviour.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.basicremotecontrol.GetDualVolumeModeSelectedUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetDualVolumeModeSelectedUseCase

import javax.inject.Inject

data class DualVolumeModeAggregateUseCase @Inject constructor(
    val setDualVolumeModeSelectedUseCase: SetDualVolumeModeSelectedUseCase,
    val getDualVolumeModeSelectedUseCase: GetDualVolumeModeSelectedUseCase
)
