package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.repositories.HiAdaptiveBandwidthBluetoothConfigurationRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

/**
 * Use case to get the adaptive bandwidth status.
 *
 * Usage:
 * ```
 * val bluetoothConfigurationStatus = getBluetoothConfigurationStatusUseCase(Unit).collectAsState()
 * ```
 */
class GetBluetoothConfigurationStatusUseCase @Inject constructor(
    private val repository: HiAdaptiveBandwidthBluetoothConfigurationRepository
) : StateFlowUnitBaseUseCase<DeviceFeatureValue> {
    /**
     * Returns a StateFlow of the current adaptive bandwidth status.
     * @return StateFlow emitting [DeviceFeatureValue]
     */
    override operator fun invoke(params: Unit): StateFlow<DeviceFeatureValue> {
        // Reports adaptive bandwidth status, the setting FixBluetoothConfigurationMismatchUseCase
        // turns off. The repository's StateFlow is returned directly, so all callers share one
        // current value.
        return repository.adaptiveBandwidthBluetoothConfigurationStatusFlow
    }
}
