package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.StreamingTimeEntity
import com.galvemex.health.db.select.StreamingTimeSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Streaming time totals, split by environment state, location and energy-saving flag.
 */
@Dao
internal abstract class StreamingTimeDao : BaseDao<StreamingTimeEntity>, CountableDao {
    /**
     * Grouping uses all three columns. For example, the same environment and location with energy
     * saving on and with it off give two separate rows. Rows must fit wholly in the inclusive
     * range.
     */
    @Query(
        value =
        "SELECT SUM(end_time - start_time) AS value, environment_state_id, location_id, energy_saving_enabled " +
            "FROM stream_time " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "AND device_id IN (:devices) " +
            "GROUP BY environment_state_id, location_id, energy_saving_enabled"
    )
    abstract suspend fun getStreamingTime(from: Instant, till: Instant, devices: Set<String>): List<StreamingTimeSelect>

    @Query(
        value =
        "SELECT SUM(end_time - start_time) AS value, environment_state_id, location_id, energy_saving_enabled " +
            "FROM stream_time " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "GROUP BY environment_state_id, location_id, energy_saving_enabled"
    )
    abstract suspend fun getStreamingTime(from: Instant, till: Instant): List<StreamingTimeSelect>

    @Query(
        value =
        "SELECT SUM(end_time - start_time) AS value, environment_state_id, location_id, energy_saving_enabled " +
            "FROM stream_time " +
            "WHERE device_id IN (:devices) " +
            "GROUP BY environment_state_id, location_id, energy_saving_enabled"
    )
    /**
     * An empty devices set matches nothing, so the list is empty.
     */
    abstract suspend fun getStreamingTime(devices: Set<String>): List<StreamingTimeSelect>

    @Query(
        value =
        "SELECT SUM(end_time - start_time) AS value, environment_state_id, location_id, energy_saving_enabled " +
            "FROM stream_time " +
            "GROUP BY environment_state_id, location_id, energy_saving_enabled"
    )
    abstract suspend fun getStreamingTime(): List<StreamingTimeSelect>

    /**
     * Returns all streaming time entries that have no corresponding
     * (start_time, duration) entry in LogInterval table (== their `intervalId` is null).
     * The list is ordered from the lowest record number to the highest.
     *
     * The result is limited by [offset] and [count] arguments.
     *
     * @param source == from where the data was transferred
     * @param offset: = From which index of the returned list the results should be returned
     *
     * @param count: = Indicating the number of records to return
     */
    @Query(
        value =
        "SELECT environment_state_id, location_id, energy_saving_enabled, SUM(end_time-start_time) AS value " +
            "FROM stream_time " +
            "WHERE start_time IS NULL " +
            "AND interval_id IS NULL " +
            "AND source = :source " +
            "GROUP BY environment_state_id, location_id, energy_saving_enabled " +
            "ORDER BY record_number " +
            "LIMIT :offset, :count"
    )
    /**
     * Offset and count page through the grouped rows, one per distinct (environment, location,
     * energy saving) combination, not through single entries.
     */
    abstract suspend fun getStreamingTimeBySource(
        source: Source,
        offset: Int,
        count: Int
    ): List<StreamingTimeSelect>

    /**
     * Load StreamingTime data that has no corresponding (start_time, duration) entry in LogInterval table, and therefore has null as serialNumber
     * @param ofDevice database id of the device
     * @param ofBootCycle boot cycle
     * @param intervalsToIgnoreIds intervalIds to ignore during querying
     */
    @Query(
        value =
        "SELECT environment_state_id, location_id, energy_saving_enabled, SUM(end_time-start_time) AS value " +
            "FROM stream_time " +
            "WHERE device_id = :ofDevice " +
            "AND boot_cycle_id = :ofBootCycle " +
            "AND (start_time IS NULL " +
            "AND interval_id NOT IN (:intervalsToIgnoreIds)) " +
            "GROUP BY environment_state_id, location_id, energy_saving_enabled"
    )
    /**
     * Binding is by name. An empty intervalsToIgnoreIds excludes nothing, because NOT IN () is
     * true in SQLite.
     */
    abstract suspend fun getStreamingTime(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<StreamingTimeSelect>

    /**
     * Delete StreamingTimeData matching given parameters
     * @param intervalIds ids of the intervals whose data should be deleted
     */
    @Query(
        value =
        "" +
            "DELETE FROM stream_time " +
            "WHERE interval_id IN (:intervalIds) " +
            "AND start_time IS NULL"
    )
    /**
     * The delete touches only rows whose start_time is null, within the listed intervals. An empty
     * list deletes nothing.
     */
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM stream_time")
    abstract override suspend fun getCount(): Int
}
