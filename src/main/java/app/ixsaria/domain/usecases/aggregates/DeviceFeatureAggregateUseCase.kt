package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

/**
 * Aggregate use case for device feature management.
 * Combines use cases for observing the feature value, setting feature status,
 * and resolving feature mismatches.
 */
data class DeviceFeatureAggregateUseCase(
    val getDeviceFeatureValueFlow: StateFlowUnitBaseUseCase<DeviceFeatureValue?>,
    val setDeviceFeatureStatusUseCase: SuspendedBaseUseCase<Boolean, @JvmSuppressWildcards HiActionResponse>,
    val fixMismatchUseCase: UnitSuspendedBaseUseCase<HiActionResponse>
)
