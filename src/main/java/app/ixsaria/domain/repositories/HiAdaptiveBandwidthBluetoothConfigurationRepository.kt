/*
 * The adaptive bandwidth Bluetooth setting: one StateFlow for support, one for current status, and
 * a suspend setter whose outcome is a HiActionResponse.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import kotlinx.coroutines.flow.StateFlow

interface HiAdaptiveBandwidthBluetoothConfigurationRepository {
    val isBluetoothConfigurationSupportedFlow: StateFlow<Boolean>
    val adaptiveBandwidthBluetoothConfigurationStatusFlow: StateFlow<DeviceFeatureValue>
    suspend fun setAdaptiveBandwidthStatus(isEnabled: Boolean): HiActionResponse
}
