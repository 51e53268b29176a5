package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.SyncEnabledStateEntity
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * The history of the sync switch, one row per change.
 */
@Dao
internal abstract class SyncEnabledStateDao : BaseDao<SyncEnabledStateEntity> {

    @Query("SELECT * FROM sync_enabled_state ORDER BY changed_at DESC, id DESC LIMIT 1")
    abstract suspend fun getLatest(): SyncEnabledStateEntity?

    @Query("SELECT * FROM sync_enabled_state ORDER BY changed_at DESC, id DESC LIMIT 1")
    abstract fun getLatestFlow(): Flow<SyncEnabledStateEntity?>

    /**
     * The changes inside the range, with the last change before it, which was in force at its start.
     */
    @Query(
        "SELECT * FROM sync_enabled_state WHERE (changed_at >= :start AND changed_at <= :end) " +
            "OR id = (SELECT id FROM sync_enabled_state WHERE changed_at < :start ORDER BY changed_at DESC, id DESC LIMIT 1) " +
            "ORDER BY changed_at ASC"
    )
    abstract suspend fun getWithin(start: Instant, end: Instant): List<SyncEnabledStateEntity>

    @Query("SELECT COUNT(*) FROM sync_enabled_state")
    abstract suspend fun getCount(): Int
}
