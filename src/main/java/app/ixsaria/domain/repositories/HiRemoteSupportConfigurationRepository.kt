package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.rendezvous.RendezvousIdsData

import kotlinx.coroutines.flow.StateFlow

interface HiRemoteSupportConfigurationRepository {

    /**
     * Both the map and each side's state may be null, so check both levels.
     */
    val devicesStatesFlow: StateFlow<Map<HiSide, HiState>>

    suspend fun getRendezvousIdsData(): RendezvousIdsData

}
