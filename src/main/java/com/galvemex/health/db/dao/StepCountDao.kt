package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.StepCountEntity
import com.galvemex.health.db.select.StepCountsSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Step-count totals. Every query returns a single SUM row, with a null count when nothing matches.
 */
@Dao
internal abstract class StepCountDao : BaseDao<StepCountEntity>, CountableDao {
    /**
     * Only entries fully inside the inclusive [from, till] range are added. An entry that crosses
     * either bound is left out entirely.
     */
    @Query(
        value =
        "SELECT SUM(step_count) AS count " +
            "FROM step_count " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "AND device_id IN (:devices)"
    )
    abstract suspend fun getStepCount(from: Instant, till: Instant, devices: Set<String>): List<StepCountsSelect>

    @Query(
        value =
        "SELECT SUM(step_count) AS count " +
            "FROM step_count " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till "
    )
    abstract suspend fun getStepCount(from: Instant, till: Instant): List<StepCountsSelect>

    @Query(
        value =
        "SELECT SUM(step_count) AS count " +
            "FROM step_count " +
            "WHERE device_id IN (:devices) "
    )
    /**
     * An empty devices set still yields one row, whose count is null.
     */
    abstract suspend fun getStepCount(devices: Set<String>): List<StepCountsSelect>

    @Query(value = "SELECT SUM(step_count) AS count FROM step_count")
    abstract suspend fun getStepCount(): List<StepCountsSelect>

    /**
     * Returns all step count entries that have no corresponding
     * (start_time, duration) entry in LogInterval table (== their `intervalId` is null).
     * The list is ordered from the lowest record number to the highest.
     *
     * The result is limited by [offset] and [count] arguments.
     *
     * @param source == from where was the data transferred
     * @param offset: = From which index of the returned list the results should be returned
     *
     * @param count: = Indicating the number of records to return
     */
    @Query(
        value =
        "SELECT SUM(step_count) AS count " +
            "FROM step_count " +
            "WHERE start_time IS NULL " +
            "AND interval_id IS NULL " +
            "AND source = :source " +
            "ORDER BY record_number " +
            "LIMIT :offset, :count"
    )
    /**
     * The aggregate returns only one row. Offset 0 with a count of at least 1 returns it, and a
     * higher offset gives an empty list.
     */
    abstract suspend fun getStepCountBySource(source: Source, offset: Int, count: Int): List<StepCountsSelect>

    /**
     * Load StepCount data that has no corresponding (start_time, duration) entry in LogInterval table, and therefore has null as serialNumber
     * @param ofDevice database id of the device
     * @param ofBootCycle boot cycle
     * @param intervalsToIgnoreIds intervalIds to ignore during querying
     */
    @Query(
        value =
        "" +
            "SELECT SUM(step_count) AS count " +
            "FROM step_count " +
            "WHERE device_id = :ofDevice " +
            "AND boot_cycle_id = :ofBootCycle " +
            "AND (start_time IS NULL " +
            "AND interval_id NOT IN (:intervalsToIgnoreIds))"
    )
    /**
     * Parameters bind by name. With an empty intervalsToIgnoreIds, NOT IN () is true in SQLite and
     * no interval is excluded.
     */
    abstract suspend fun getSepCount(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<StepCountsSelect>

    /**
     * Delete step count data matching given parameters
     * @param intervalIds ids of the intervals whose data should be deleted
     */
    @Query(
        value =
        "" +
            "DELETE FROM step_count " +
            "WHERE interval_id IN (:intervalIds) " +
            "AND start_time IS NULL"
    )
    /**
     * Only start-less rows are deleted. Rows of the same intervals that have a start time are
     * kept.
     */
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM step_count")
    abstract override suspend fun getCount(): Int
}
