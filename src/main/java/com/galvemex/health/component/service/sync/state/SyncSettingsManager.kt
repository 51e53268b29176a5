package com.galvemex.health.component.service.sync.state

import com.galvemex.health.utils.observable.Observable

/**
 * The user's switch for syncing health data from the devices.
 */
interface SyncSettingsManager {
    val syncEnabledState: Observable<SyncEnabledState>

    suspend fun enableSync()

    suspend fun disableSync()

    fun isSyncEnabled(): Boolean = syncEnabledState.value.isEnabled

    suspend fun setSyncEnabledState(state: SyncEnabledState) = if (state.isEnabled) enableSync() else disableSync()
}
