package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Use case to get the current Bluetooth Classic pairing status.
 *
 * Usage:
 * ```
 * val status = getBluetoothClassicPairingStatusUseCase(Unit).collectAsState()
 * ```
 */
class GetBluetoothClassicPairingStatusUseCase @Inject constructor(
    private val repository: HiBluetoothStreamingFeaturesConfigurationRepository
) : FlowUnitBaseUseCase<DeviceFeatureValue> {

    /**
     * Returns a Flow of the current configuration status.
     *
     * @return Flow emitting [DeviceFeatureValue]
     */
    override operator fun invoke(
        params: Unit
    ): Flow<DeviceFeatureValue> {
        // Unlike the features status use case, this reads the flow directly without checking the
        // manager mode or subscribing to the configuration component first.
        return repository.isBluetoothClassicPairingStatusFlow
    }
}
