/*
 * Room access to the current_interval_contexts table, scoped by device serial: it reads a device's
 * rows, optionally narrowed to one boot cycle through log_interval, and deletes them all; inserts
 * and updates come from BaseDao.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.CurrentIntervalContextEntity

/**
 * The log intervals a device is still writing to, which the next sync continues.
 */
@Dao
internal abstract class CurrentIntervalContextDao : BaseDao<CurrentIntervalContextEntity> {

    @Query("SELECT * FROM current_interval_contexts WHERE device_id = :deviceSerial")
    abstract suspend fun getIntervalContexts(deviceSerial: String): List<CurrentIntervalContextEntity>

    /**
     * The inner join drops any context whose interval_id matches no log_interval row, so this can
     * return fewer rows than getIntervalContexts.
     */
    @Query(
        "SELECT current_interval_contexts.* FROM current_interval_contexts " +
            "INNER JOIN log_interval ON current_interval_contexts.interval_id = log_interval.id " +
            "WHERE current_interval_contexts.device_id = :deviceSerial AND log_interval.boot_cycle_id = :bootCycleId"
    )
    abstract suspend fun getIntervalContextsByBootCycleId(bootCycleId: Long, deviceSerial: String): List<CurrentIntervalContextEntity>

    @Query("DELETE FROM current_interval_contexts WHERE device_id = :deviceSerial")
    abstract suspend fun deleteIntervalContexts(deviceSerial: String)
}
