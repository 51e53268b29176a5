/*
 * Exposes whether broadcast audio is supported, read from the Bluetooth streaming features
 * repository, as a Boolean flow.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsBroadcastAudioFeaturesSupportedUseCase @Inject constructor(
	private val repository: HiBluetoothStreamingFeaturesConfigurationRepository
) : FlowUnitBaseUseCase<Boolean> {
	/**
	 * Passes the repository flow through unchanged; the Unit parameter is not used.
	 */
	override fun invoke(params: Unit): Flow<Boolean> = repository.isBroadcastAudioSupportedFlow
}
