/*
 * Exposes auto-on support and status as StateFlows, with a suspend setter that returns a
 * HiActionResponse.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import kotlinx.coroutines.flow.StateFlow

interface HiAutoOnConfigurationRepository {
    val isAutoOnSupportedFlow: StateFlow<Boolean>
    val autoOnStatusFlow: StateFlow<DeviceFeatureValue>
    suspend fun setAutoOnStatus(isEnabled: Boolean): HiActionResponse
}
