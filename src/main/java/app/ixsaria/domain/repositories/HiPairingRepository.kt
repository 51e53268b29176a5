/*
 * Mixes synchronous snapshots of the paired devices with flows.
 * triggerReadPairedHiGroupCurrentInfo returns nothing, so any outcome can only surface through the
 * flows.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiGroupPairingResponse
import app.ixsaria.domain.models.HiMetadata
import app.ixsaria.domain.models.PairedHiGroup

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface HiPairingRepository {
    val metadataPairedDevices: List<HiMetadata>
    val pairedDevices: List<Hi>
    val hasPairedDevices: Boolean
    suspend fun removeAllPairedDevices(): HiActionResponse

    fun triggerReadPairedHiGroupCurrentInfo()

    /**
     * A SharedFlow has no current value, so a collector sees only emissions that come after it
     * subscribes, plus any replay the implementation keeps.
     */
    val hiGroupPairingResponseFlow: SharedFlow<HiGroupPairingResponse>
    val currentlyPairedHiGroupFlow: StateFlow<PairedHiGroup>
}
