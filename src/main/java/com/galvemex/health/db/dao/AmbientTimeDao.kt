package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.AmbientTimeEntity
import com.galvemex.health.db.select.AmbientTimeBaseSelect
import com.galvemex.health.db.select.AmbientTimeSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Per-environment-state ambient time totals. Each total is the sum of end_time minus start_time
 * for the rows that match.
 */
@Dao
internal abstract class AmbientTimeDao : BaseDao<AmbientTimeEntity>, CountableDao {
    /**
     * Returns the sum of ambient time for each environment state in the time range [from, till] for devices [devices].
     * @param from beginning of the timeframe
     * @param till end of the timeframe
     * @param devices database IDs of the devices
     */
    @Query(
        value = "SELECT SUM(end_time - start_time) AS value, environment_state_id " +
            "FROM ambient_time " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "AND device_id IN (:devices) " +
            "GROUP BY environment_state_id"
    )
    /**
     * Both bounds are inclusive, and a row must fit wholly inside the range. A row that starts
     * before from or ends after till adds nothing, even if it overlaps.
     */
    abstract suspend fun getAmbientTime(from: Instant, till: Instant, devices: Set<String>): List<AmbientTimeSelect>

    /**
     * Returns the sum of ambient time for each environment state in the time range [from, till] for all devices.
     * @param from beginning of the timeframe
     * @param till end of the timeframe
     */
    @Query(
        value = "SELECT SUM(end_time - start_time) AS value, environment_state_id " +
            "FROM ambient_time " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "GROUP BY environment_state_id"
    )
    abstract suspend fun getAmbientTime(from: Instant, till: Instant): List<AmbientTimeSelect>

    /**
     * Returns the sum of ambient time for each environment state for devices, which correspond to [devices]
     * @param devices Database IDs of devices
     */
    @Query(
        value = "SELECT SUM(end_time - start_time) AS value, environment_state_id " +
            "FROM ambient_time " +
            "WHERE device_id IN (:devices) " +
            "GROUP BY environment_state_id"
    )
    /**
     * One result row per environment state found. An empty devices set gives an empty list, not a
     * zero total.
     */
    abstract suspend fun getAmbientTime(devices: Set<String>): List<AmbientTimeSelect>

    /**
     * Returns the sum of ambient time for each environment state for all devices
     */
    @Query(
        value = "SELECT SUM(end_time - start_time) AS value, environment_state_id " +
            "FROM ambient_time " +
            "GROUP BY environment_state_id"
    )
    abstract suspend fun getAmbientTime(): List<AmbientTimeSelect>

    /**
     * Returns all ambient time entries that have no corresponding
     * (start_time, duration) entry in LogInterval table (== their `intervalId` is null).
     * The list is ordered from the lowest record number to the highest.
     *
     * The result is limited by [offset] and [count] arguments.
     *
     * @param source == from where was the data transferred
     * @param offset == From which index of the returned list the results should be returned
     * @param count == Indicating the number of records to return
     */
    @Query(
        value = "SELECT environment_state_id, SUM(end_time-start_time) AS value " +
            "FROM ambient_time " +
            "WHERE start_time IS NULL " +
            "AND interval_id IS NULL " +
            "AND source = :source " +
            "GROUP BY environment_state_id " +
            "ORDER BY record_number " +
            "LIMIT :offset, :count"
    )
    /**
     * Offset and count apply to the grouped rows, one per environment state. An offset of 2 skips
     * the first two states, not the first two entries. The result uses the base select type
     * without device fields.
     */
    abstract suspend fun getAmbientTimeBySource(
        source: Source,
        offset: Int,
        count: Int
    ): List<AmbientTimeBaseSelect>

    /**
     * Load Ambient time data that has no corresponding (start_time, duration) entry in LogInterval table, and therefore has null as serialNumber
     * @param ofDevice database id of the device
     * @param ofBootCycle boot cycle
     * @param intervalsToIgnoreIds intervalIds to ignore during querying
     */
    @Query(
        value = "SELECT environment_state_id, SUM(end_time-start_time) AS value " +
            "FROM ambient_time " +
            "WHERE device_id = :ofDevice " +
            "AND boot_cycle_id = :ofBootCycle " +
            "AND (start_time IS NULL " +
            "AND interval_id NOT IN (:intervalsToIgnoreIds)) " +
            "GROUP BY environment_state_id"
    )
    /**
     * Parameters are bound by name, so their order here does not have to follow the SQL. An empty
     * intervalsToIgnoreIds filters nothing, because NOT IN () is always true in SQLite.
     */
    abstract suspend fun getAmbientTime(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<AmbientTimeBaseSelect>

    /**
     * Delete ambient time data matching given parameters
     * @param intervalIds ids of the intervals whose data should be deleted
     */
    @Query(
        value =
        "DELETE FROM ambient_time " +
            "WHERE interval_id IN (:intervalIds) " +
            "AND start_time IS NULL"
    )
    /**
     * The delete is limited to rows with a null start_time. Rows that have a start time survive
     * even if their interval id is in intervalIds.
     */
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM ambient_time")
    abstract override suspend fun getCount(): Int
}
