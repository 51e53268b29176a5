/*
 * Gives remote-support setup a per-side device state StateFlow and a suspending read that returns
 * RendezvousIdsData directly, with no response wrapper.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.rendezvous.RendezvousIdsData

import kotlinx.coroutines.flow.StateFlow

interface HiRemoteSupportConfigurationRepository {

    val devicesStatesFlow: StateFlow<Map<HiSide, HiState>>

    suspend fun getRendezvousIdsData(): RendezvousIdsData

}
