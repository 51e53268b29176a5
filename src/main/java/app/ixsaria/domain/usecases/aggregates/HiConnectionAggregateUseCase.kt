package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase

/**
 * Bundles the necessary use-cases for the hearing instruments connection.
 *
 * @property getBatteryLevelUseCase returns the battery level
 * @property getDeviceStatesUseCase returns the hearing instruments' states
 */
data class HiConnectionAggregateUseCase(
    val getBatteryLevelUseCase: GetBatteryLevelUseCase,
    val getDeviceStatesUseCase: StateFlowUnitBaseUseCase<Map<HiSide, HiState>>
)
