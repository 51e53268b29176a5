/*
 * Starts broadcast audio for a given BroadcastInfo by forwarding it to the streaming features
 * configuration repository.
 */
package app.ixsaria.domain.usecases.broadcast

import app.ixsaria.domain.models.broadcast.BroadcastInfo
import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class ActivateBluetoothAudioUseCase @Inject constructor(
    private val repository: HiBluetoothStreamingFeaturesConfigurationRepository
) : SuspendedBaseUseCase<BroadcastInfo, Unit> {
    /**
     * There is no try/catch here, so anything the repository throws reaches the caller.
     */
    override suspend fun invoke(params: BroadcastInfo) {
        repository.activateBroadcastAudio(params)
    }
}
