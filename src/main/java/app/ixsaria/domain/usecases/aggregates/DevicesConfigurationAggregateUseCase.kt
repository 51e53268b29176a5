/*
 * Groups six use cases into one object so a consumer can take them as a single dependency. It has
 * no logic of its own, and callers invoke each use case through its public property.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.configuration.GetAutoOnStatusUseCase
import app.ixsaria.domain.usecases.configuration.GetBluetoothClassicFeaturesStatusUseCase
import app.ixsaria.domain.usecases.configuration.IsAcceptEndCallOrStreamFeatureSupportedUseCase
import app.ixsaria.domain.usecases.configuration.IsAutoOnSupportedUseCase
import app.ixsaria.domain.usecases.configuration.IsBluetoothConfigurationSupportedUseCase

import javax.inject.Inject

/**
 * Because it is a data class, equals, hashCode and copy work on the six held use case instances.
 */
data class DevicesConfigurationAggregateUseCase @Inject
constructor(
    val isBluetoothConfigurationSupportedUseCase: IsBluetoothConfigurationSupportedUseCase,
    val getAutoOnStatusUseCase: GetAutoOnStatusUseCase,
    val isAcceptEndCallOrStreamFeatureSupportedUseCase: IsAcceptEndCallOrStreamFeatureSupportedUseCase,
    val getActiveProgramUseCase: GetActiveProgramUseCase,
    val isAutoOnSupportedUseCase: IsAutoOnSupportedUseCase,
    val getBluetoothClassicFeaturesStatusUseCase: GetBluetoothClassicFeaturesStatusUseCase
)
