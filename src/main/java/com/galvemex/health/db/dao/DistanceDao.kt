package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.DistanceEntity
import com.galvemex.health.db.select.DistanceSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Distance totals. With no GROUP BY, every query here returns exactly one aggregate row.
 */
@Dao
internal abstract class DistanceDao : BaseDao<DistanceEntity>, CountableDao {
    /**
     * Only rows lying entirely within [from, till] are summed. If nothing matches, the single row
     * holds a null distance rather than zero.
     */
    @Query(
        value =
        "SELECT SUM(distance) AS distance " +
            "FROM distance " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "AND device_id IN (:devices)"
    )
    /**
     * An empty devices set still returns one row, with a null sum.
     */
    abstract suspend fun getDistance(from: Instant, till: Instant, devices: Set<String>): List<DistanceSelect>

    @Query(
        value =
        "SELECT SUM(distance) AS distance " +
            "FROM distance " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till "
    )
    abstract suspend fun getDistance(from: Instant, till: Instant): List<DistanceSelect>

    @Query(
        value =
        "SELECT SUM(distance) AS distance " +
            "FROM distance " +
            "WHERE device_id IN (:devices) "
    )
    abstract suspend fun getDistance(devices: Set<String>): List<DistanceSelect>

    @Query(
        value =
        "SELECT SUM(distance) AS distance " +
            "FROM distance "
    )
    abstract suspend fun getDistance(): List<DistanceSelect>

    /**
     * Returns all distance entries that have no corresponding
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
        value =
        "SELECT SUM(distance) AS distance " +
            "FROM distance " +
            "WHERE start_time IS NULL " +
            "AND interval_id IS NULL " +
            "AND source = :source " +
            "ORDER BY record_number " +
            "LIMIT :offset, :count"
    )
    /**
     * With no GROUP BY, the result is a single aggregate row. Offset 0 with a count of 1 or more
     * returns that row, and any offset of 1 or more returns an empty list.
     */
    abstract suspend fun getDistanceBySource(source: Source, offset: Int, count: Int): List<DistanceSelect>

    /**
     * Load Distance data that has no corresponding (start_time, duration) entry in LogInterval table, and therefore has null as serialNumber
     * @param ofDevice database id of the device
     * @param ofBootCycle boot cycle
     * @param intervalsToIgnoreIds intervalIds to ignore during querying
     */
    @Query(
        value =
        "SELECT SUM(distance) AS distance " +
            "FROM distance " +
            "WHERE device_id = :ofDevice " +
            "AND boot_cycle_id = :ofBootCycle " +
            "AND (start_time IS NULL " +
            "AND interval_id NOT IN (:intervalsToIgnoreIds))"
    )
    /**
     * Named binding lets the Kotlin parameter order differ from the SQL. An empty
     * intervalsToIgnoreIds excludes nothing, since NOT IN () is true in SQLite.
     */
    abstract suspend fun getDistance(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<DistanceSelect>

    /**
     * Delete distance data matching given parameters
     * @param intervalIds ids of the intervals whose data should be deleted
     */
    @Query(
        value =
        "" +
            "DELETE FROM distance " +
            "WHERE interval_id IN (:intervalIds) " +
            "AND start_time IS NULL"
    )
    /**
     * Deletes only start-less rows that belong to the listed intervals. An empty list removes
     * nothing.
     */
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM distance")
    abstract override suspend fun getCount(): Int
}
