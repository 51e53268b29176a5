/*
 * Clears the broadcast join attempt in the streaming features configuration repository, the same
 * repository whose join attempt flow GetBroadcastJoinInformationUseCase returns.
 */
package app.ixsaria.domain.usecases.broadcast

import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class ResetBroadcastJoinInformationUseCase @Inject constructor(
    private val repository: HiBluetoothStreamingFeaturesConfigurationRepository
) : UnitSuspendedBaseUseCase<Unit> {
    override suspend fun invoke(params: Unit) {
        repository.resetBroadcastJoinAttempt()
    }
}
