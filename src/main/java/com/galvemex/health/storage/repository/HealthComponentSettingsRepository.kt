/*
 * Declares internal component settings: a stored version number, a flag for cleared legacy
 * records, and the sync-enabled state. That state can be read once, observed as a Flow, appended,
 * or queried as a timed history. Its separate preference copy can be read, written or removed on
 * its own.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.flow.Flow

internal interface HealthComponentSettingsRepository {
    suspend fun getComponentVersion(): Int

    suspend fun setComponentVersion(version: Int)

    suspend fun getDefaultSyncEnabledState(): SyncEnabledState

    fun getPrefsSyncEnabledState(): SyncEnabledState

    fun setPrefsSyncEnabledState(state: SyncEnabledState)

    fun removeSyncEnabledStatePref()

    fun getSyncEnabledStateFlow(): Flow<SyncEnabledState>

    suspend fun getSyncEnabledState(): SyncEnabledState

    suspend fun setSyncEnabledState(state: SyncEnabledState)

    suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState>

    suspend fun isSyncEnabledStateExists(): Boolean

    suspend fun isLegacyHealthRecordsCleared(): Boolean

    suspend fun setLegacyHealthRecordsCleared()
}
