/*
 * Declares control of device health sync: observable enabled and timing state, a suspending sync
 * that returns the synced HealthData list or a HiFailReason, and plain enable and disable calls.
 */
package app.ixsaria.domain.repositories.health

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.responsewrappers.UseCaseResult

import kotlinx.coroutines.flow.StateFlow

interface HiHealthSyncRepository {
    val isSyncEnabledStateFlow: StateFlow<Boolean>
    val syncTimeStateFlow: StateFlow<SyncTimeState>
    /**
     * beforeSyncAction defaults to an empty lambda, so callers pass it only when they need extra
     * work done as part of the sync.
     */
    suspend fun syncHealthData(
        beforeSyncAction: suspend () -> Unit = {}
    ): UseCaseResult<List<HealthData>, HiFailReason>

    fun enableHealthSync(): HiActionResponse
    fun disableHealthSync(): HiActionResponse
}
