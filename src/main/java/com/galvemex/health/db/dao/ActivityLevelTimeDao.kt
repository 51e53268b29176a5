package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.ActivityLevelTimeEntity
import com.galvemex.health.db.select.ActivityTimeSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Per-activity-state time totals read from activity_level_time. Each total is the sum of end_time
 * minus start_time, in whatever unit those columns are stored.
 */
@Dao
internal abstract class ActivityLevelTimeDao : BaseDao<ActivityLevelTimeEntity>, CountableDao {
    /**
     * A row counts only if it lies entirely inside [from, till]. For example, a row from 09:50 to
     * 10:10 is left out of a 10:00–11:00 range.
     */
    @Query(
        value = "SELECT SUM(end_time - start_time) AS value, activity_state_id " +
            "FROM activity_level_time " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "AND device_id IN (:devices) " +
            "GROUP BY activity_state_id"
    )
    /**
     * GROUP BY returns one row per activity state that has matches. An empty devices set matches
     * nothing, so the list is empty.
     */
    abstract suspend fun getActivityTime(from: Instant, till: Instant, devices: Set<String>): List<ActivityTimeSelect>

    @Query(
        value = "SELECT SUM(end_time - start_time) AS value, activity_state_id " +
            "FROM activity_level_time " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "GROUP BY activity_state_id"
    )
    abstract suspend fun getActivityTime(from: Instant, till: Instant): List<ActivityTimeSelect>

    @Query(
        value = "SELECT SUM(end_time - start_time) AS value, activity_state_id " +
            "FROM activity_level_time " +
            "WHERE device_id IN (:devices) " +
            "GROUP BY activity_state_id"
    )
    abstract suspend fun getActivityTime(devices: Set<String>): List<ActivityTimeSelect>

    @Query(
        value = "SELECT SUM(end_time - start_time) AS value, activity_state_id " +
            "FROM activity_level_time " +
            "GROUP BY activity_state_id"
    )
    abstract suspend fun getActivityTime(): List<ActivityTimeSelect>

    /**
     * Returns all activity log entries that have no corresponding
     * (start_time, duration) entry in LogInterval table (== their `intervalId` is null).
     * The list is ordered from the lowest record number to the highest.
     *
     * The result is limited by [offset] and [count] arguments.
     *
     * @param source = entry source
     *
     * @param offset: = From which index of the returned list the results should be returned
     *
     * @param count: = Indicating the number of records to return
     */
    @Query(
        value = "SELECT activity_state_id, SUM(end_time-start_time) AS value " +
            "FROM activity_level_time " +
            "WHERE start_time IS NULL " +
            "AND interval_id IS NULL " +
            "AND source = :source " +
            "GROUP BY activity_state_id " +
            "ORDER BY record_number " +
            "LIMIT :offset, :count"
    )
    /**
     * SQLite reads LIMIT a, b as offset a, then count b. Paging steps over the grouped rows, one
     * per activity state, not over single entries.
     */
    abstract suspend fun getActivityTimeBySource(
        source: Source,
        offset: Int,
        count: Int
    ): List<ActivityTimeSelect>

    /**
     * Load ActivityLevelTime that has no corresponding (start_time, duration) entry in LogInterval table, and therefore has null as serialNumber
     * @param ofDevice database id of the device
     * @param ofBootCycle boot cycle
     * @param intervalsToIgnoreIds intervalIds to ignore during querying
     */
    @Query(
        value = "SELECT activity_state_id, SUM(end_time-start_time) AS value " +
            "FROM activity_level_time " +
            "WHERE device_id = :ofDevice " +
            "AND boot_cycle_id = :ofBootCycle " +
            "AND (start_time IS NULL " +
            "AND interval_id NOT IN (:intervalsToIgnoreIds)) " +
            "GROUP BY activity_state_id"
    )
    /**
     * Room binds parameters by name, so the Kotlin order can differ from the SQL order. An empty
     * intervalsToIgnoreIds excludes nothing, because SQLite treats NOT IN () as true.
     */
    abstract suspend fun getActivityTime(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<ActivityTimeSelect>

    /**
     * Delete ActivityLevelTimeData matching given parameters
     * @param intervalIds ids of the intervals whose data should be deleted
     */
    @Query(
        value =
        "" +
            "DELETE FROM activity_level_time " +
            "WHERE interval_id IN (:intervalIds) " +
            "AND start_time IS NULL"
    )
    /**
     * Only rows with a null start_time are removed. Rows that have a start time stay even when
     * their interval id is listed. An empty list deletes nothing.
     */
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM activity_level_time")
    abstract override suspend fun getCount(): Int
}
