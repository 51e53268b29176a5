package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

/**
 * Aggregates all use-cases that are necessary to bind a property to a view.
 *
 * @property getAvailabilityUseCase returns availability of this property
 * @property getValueUseCase returns the current value of this property
 * @property getRangeUseCase returns valid range of this property
 * @property setValueUseCase sets the value of this property
 */
data class PropertyAggregateUseCase(
    val getAvailabilityUseCase: StateFlowUnitBaseUseCase<Boolean>,
    val getValueUseCase: StateFlowUnitBaseUseCase<Double>,
    val getRangeUseCase: StateFlowUnitBaseUseCase<PropertyRange>,
    val setValueUseCase: SuspendedBaseUseCase<Double, HiActionResponse>
)
