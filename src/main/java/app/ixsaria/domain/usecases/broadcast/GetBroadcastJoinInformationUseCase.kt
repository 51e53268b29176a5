/*
 * Exposes the current broadcast join attempt from the streaming features configuration repository
 * as a Flow whose values may be null.
 */
package app.ixsaria.domain.usecases.broadcast

import app.ixsaria.domain.models.broadcast.BroadcastJoinInformation
import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetBroadcastJoinInformationUseCase @Inject constructor(
    private val repository: HiBluetoothStreamingFeaturesConfigurationRepository
) : FlowUnitBaseUseCase<BroadcastJoinInformation?> {
    /**
     * The repository's flow is returned as is, so collectors must handle null values themselves.
     */
    override fun invoke(params: Unit): Flow<BroadcastJoinInformation?> = repository.broadcastJoinAttemptFlow
}
