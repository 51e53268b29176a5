/*
 * Room queries over the health_profile table, where each row is a timestamped profile snapshot and
 * writes come through BaseDao. The current profile is the row with the latest created_at, and
 * getOn picks the latest row at or before a given instant.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.HealthProfileEntity
import java.time.Instant

/**
 * The history of the user's health profile, one row per change.
 */
@Dao
internal abstract class HealthProfileDao : BaseDao<HealthProfileEntity> {

    /**
     * Rows sharing the same created_at are ranked by higher id. The method returns null when the
     * table is empty.
     */
    @Query("SELECT * FROM health_profile ORDER BY created_at DESC, id DESC LIMIT 1")
    abstract fun getCurrent(): HealthProfileEntity?

    @Query("SELECT * FROM health_profile ORDER BY created_at DESC, id DESC LIMIT 1")
    abstract suspend fun getCurrentSuspend(): HealthProfileEntity?

    @Query("SELECT * FROM health_profile WHERE created_at <= :instant ORDER BY created_at DESC, id DESC LIMIT 1")
    abstract fun getOn(instant: Instant): HealthProfileEntity?

    @Query("SELECT * FROM health_profile WHERE created_at >= :start AND created_at <= :end ORDER BY created_at ASC")
    abstract suspend fun getWithin(start: Instant, end: Instant): List<HealthProfileEntity>

    /**
     * This is true when any row has all four fields set, even if that row is not the current one.
     */
    @Query(
        "SELECT COUNT(*) > 0 FROM health_profile WHERE date_of_birth IS NOT NULL AND weight IS NOT NULL " +
            "AND height IS NOT NULL AND gender IS NOT NULL"
    )
    abstract suspend fun isNotNullProfileAvailable(): Boolean

    @Query("SELECT * FROM health_profile ORDER BY created_at ASC")
    abstract fun getAll(): List<HealthProfileEntity>

    /**
     * Returns how many rows were removed, which is 0 when the table was already empty.
     */
    @Query("DELETE FROM health_profile")
    abstract suspend fun deleteAll(): Int
}
