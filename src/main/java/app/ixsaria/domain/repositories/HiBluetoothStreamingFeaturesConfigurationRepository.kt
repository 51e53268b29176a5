/*
 * Declares streaming feature support and status as plain Flow values rather than StateFlow, so a
 * collector gets no guaranteed current value, plus commands that return a HiActionResponse.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.broadcast.BroadcastInfo
import app.ixsaria.domain.models.broadcast.BroadcastJoinInformation
import app.ixsaria.domain.models.configuration.DeviceFeatureValue

import kotlinx.coroutines.flow.Flow

interface HiBluetoothStreamingFeaturesConfigurationRepository {

    val isBroadcastAudioSupportedFlow: Flow<Boolean>

    val broadcastJoinAttemptFlow: Flow<BroadcastJoinInformation?>

    val isBluetoothClassicPairingSupportedFlow: Flow<Boolean?>

    val isBluetoothClassicPairingStatusFlow: Flow<DeviceFeatureValue>

    val isScifEnabledFlow: Flow<Boolean?>

    suspend fun activateBroadcastAudio(broadcastInfo: BroadcastInfo): HiActionResponse

    suspend fun changeBluetoothClassicPairingStatus(enabled: Boolean): HiActionResponse

    /**
     * Returns nothing, so its effect can only be seen through the flows above.
     */
    suspend fun resetBroadcastJoinAttempt()

}
