package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide

import kotlinx.coroutines.flow.StateFlow

interface HiConfigurationRepository {

    /**
     * Values are nullable per side, so a side can be present without a rid.
     */
    val ridFlow: StateFlow<Map<HiSide, String>?>

    suspend fun updateTimestamp(): HiActionResponse

}
