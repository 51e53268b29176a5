package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide

import kotlinx.coroutines.flow.StateFlow

interface HiConfigurationRepository {

    /**
     * Null until the rendezvous ids have been read.
     */
    val ridFlow: StateFlow<Map<HiSide, String>?>

    suspend fun updateTimestamp(): HiActionResponse

}
