/*
 * Backs the settings with SharedPreferences and SyncEnabledStateDao. Every preference write goes
 * through apply, which updates the in-memory values at once and writes to disk in the background.
 * Every sync state change is appended as a timestamped database row rather than overwriting a
 * single value.
 */
package com.galvemex.health.storage.repository

import android.content.SharedPreferences
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.db.dao.SyncEnabledStateDao
import com.galvemex.health.db.entity.SyncEnabledStateEntity
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Component settings: the stored schema version and flags live in preferences, the history of
 * the sync switch in the database. Before the switch is first set, the state kept in preferences
 * by older versions, or else the default, holds.
 */
internal class HealthComponentSettingsRepositoryImpl(
    private val preferences: SharedPreferences,
    private val syncEnabledStateDao: SyncEnabledStateDao,
) : HealthComponentSettingsRepository {

    /**
     * Returns 0 when no version has been stored yet.
     */
    override suspend fun getComponentVersion(): Int = preferences.getInt(KEY_COMPONENT_VERSION, 0)

    override suspend fun setComponentVersion(version: Int) {
        preferences.edit().putInt(KEY_COMPONENT_VERSION, version).apply()
    }

    override suspend fun getDefaultSyncEnabledState(): SyncEnabledState = SyncEnabledState.ENABLED

    /**
     * Compares the stored id with each entry's id. If the key is missing and UNDEFINED_ID matches
     * no entry, or the stored id matches none, the result is ENABLED.
     */
    override fun getPrefsSyncEnabledState(): SyncEnabledState =
        SyncEnabledState.entries.firstOrNull { it.id == preferences.getInt(KEY_SYNC_ENABLED_STATE, SyncEnabledState.UNDEFINED_ID) }
            ?: SyncEnabledState.ENABLED

    override fun setPrefsSyncEnabledState(state: SyncEnabledState) {
        preferences.edit().putInt(KEY_SYNC_ENABLED_STATE, state.id).apply()
    }

    override fun removeSyncEnabledStatePref() {
        preferences.edit().remove(KEY_SYNC_ENABLED_STATE).apply()
    }

    /**
     * Maps each DAO emission to its state, using the preference value whenever the emission is
     * null. The fallback is read at emission time, so a change made only to preferences does not
     * by itself cause a new emission.
     */
    override fun getSyncEnabledStateFlow(): Flow<SyncEnabledState> =
        syncEnabledStateDao.getLatestFlow().map { it?.syncState ?: getPrefsSyncEnabledState() }

    override suspend fun getSyncEnabledState(): SyncEnabledState =
        syncEnabledStateDao.getLatest()?.syncState ?: getPrefsSyncEnabledState()

    /**
     * Adds a row stamped with the current instant instead of replacing the previous state.
     * getSyncEnabledStatesWithin returns these rows as a history.
     */
    override suspend fun setSyncEnabledState(state: SyncEnabledState) {
        syncEnabledStateDao.insertSuspend(SyncEnabledStateEntity.create(Instant.now(), state))
    }

    /**
     * associate keeps the last row for any repeated changedAt. For example, two rows at the same
     * instant, ENABLED then another state, collapse into one entry holding the later one.
     */
    override suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState> =
        syncEnabledStateDao.getWithin(interval.start, interval.end).associate { it.changedAt to it.syncState }

    /**
     * True once any sync state row exists, whatever preferences hold.
     */
    override suspend fun isSyncEnabledStateExists(): Boolean = syncEnabledStateDao.getCount() > 0

    override suspend fun isLegacyHealthRecordsCleared(): Boolean = preferences.getBoolean(KEY_LEGACY_RECORDS_CLEARED, false)

    override suspend fun setLegacyHealthRecordsCleared() {
        preferences.edit().putBoolean(KEY_LEGACY_RECORDS_CLEARED, true).apply()
    }

    private companion object {
        const val KEY_COMPONENT_VERSION = "health_component_version"
        const val KEY_SYNC_ENABLED_STATE = "health_sync_enabled_state"
        const val KEY_LEGACY_RECORDS_CLEARED = "health_legacy_records_cleared"
    }
}
