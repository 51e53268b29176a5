/*
 * Exposes whether Bluetooth configuration is supported, read from the adaptive-bandwidth Bluetooth
 * configuration repository, as a Boolean state flow.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.HiAdaptiveBandwidthBluetoothConfigurationRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class IsBluetoothConfigurationSupportedUseCase @Inject constructor(
	private val repository: HiAdaptiveBandwidthBluetoothConfigurationRepository
) : StateFlowUnitBaseUseCase<Boolean> {
	/**
	 * Returns the repository's state flow itself, so a current value is always readable and no
	 * mapping or defaulting occurs here.
	 */
	override fun invoke(params: Unit): StateFlow<Boolean> = repository.isBluetoothConfigurationSupportedFlow
}
