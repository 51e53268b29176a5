/*
 * Exposes, as StateFlows, whether accepting or ending calls or streams is supported and what its
 * current status is. A suspend setter changes the status and returns a HiActionResponse.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import kotlinx.coroutines.flow.StateFlow

interface HiAcceptEndCallOrStreamConfigurationRepository {
    val isAcceptEndCallOrStreamFeatureSupportedFlow: StateFlow<Boolean>
    val acceptEndCallOrStreamStatusFlow: StateFlow<DeviceFeatureValue>
    suspend fun setAcceptEndCallOrStreamStatus(isEnabled: Boolean): HiActionResponse
}
