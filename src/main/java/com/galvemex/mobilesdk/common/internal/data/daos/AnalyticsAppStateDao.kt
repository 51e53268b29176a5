/*
 * Stores and reads analytics app-state rows through Room and inherits chunked deletion from
 * BaseDao. Pairing, discovery and connection events point at these rows through appStateId.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity

@Dao
internal interface AnalyticsAppStateDao : BaseDao {
    @Insert
    suspend fun insert(appState: AnalyticsAppStateEntity): Long

    @Query("SELECT * FROM AnalyticsAppState ")
    suspend fun getAll(): List<AnalyticsAppStateEntity>

    /**
     * Removes only app states that no pairing, discovery or connection event still references, so
     * running it after event deletes clears the orphans.
     */
    @Query("DELETE FROM AnalyticsAppState WHERE NOT EXISTS (SELECT 1 FROM PairingAnalyticsEvent WHERE AnalyticsAppState.`id` = PairingAnalyticsEvent.appStateId) AND NOT EXISTS (SELECT 1 FROM DiscoveryAnalyticsEvent WHERE AnalyticsAppState.`id` = DiscoveryAnalyticsEvent.appStateId) AND NOT EXISTS (SELECT 1 FROM ConnectionAnalyticsEvent WHERE AnalyticsAppState.`id` = ConnectionAnalyticsEvent.appStateId)")
    suspend fun deleteUnused()
}
