package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.EnergyEntity
import com.galvemex.health.db.select.EnergySelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Energy totals. Each query sums the energy column into one aggregate row.
 */
@Dao
internal abstract class EnergyDao : BaseDao<EnergyEntity>, CountableDao {
    @Query(
        value =
        "SELECT SUM(energy) AS energy " +
            "FROM energy " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till " +
            "AND device_id IN (:devices)"
    )
    /**
     * devices is a List here, but duplicate ids do not double-count, because IN only tests
     * membership. A row must fall wholly inside the inclusive range.
     */
    abstract suspend fun getEnergyRecords(from: Instant, till: Instant, devices: List<String>): List<EnergySelect>

    @Query(
        value =
        "SELECT SUM(energy) AS energy " +
            "FROM energy " +
            "WHERE start_time >= :from " +
            "AND end_time <= :till "
    )
    abstract suspend fun getEnergyRecords(from: Instant, till: Instant): List<EnergySelect>

    @Query(
        value =
        "SELECT SUM(energy) AS energy " +
            "FROM energy " +
            "WHERE device_id IN (:devices) "
    )
    /**
     * If no rows match, the single result row carries a null energy, not zero.
     */
    abstract suspend fun getEnergyRecords(devices: List<String>): List<EnergySelect>

    @Query(
        value =
        "SELECT SUM(energy) AS energy " +
            "FROM energy "
    )
    abstract suspend fun getEnergyRecords(): List<EnergySelect>

    /**
     * Returns all energy entries that have no corresponding
     * (start_time, duration) entry in LogInterval table (== their `intervalId` is null).
     * The list is ordered from the lowest record number to the highest.
     *
     * The result is limited by [offset] and [count] arguments.
     *
     * @param source == from where the data was transferred
     * @param offset == From which index of the returned list the results should be returned
     *
     * @param count: = Indicating the number of records to return
     */
    @Query(
        value =
        "SELECT SUM(energy) AS energy " +
            "FROM energy " +
            "WHERE start_time IS NULL " +
            "AND interval_id IS NULL " +
            "AND source = :source " +
            "ORDER BY record_number " +
            "LIMIT :offset, :count"
    )
    /**
     * There is one aggregate row, so only offset 0 with a count of at least 1 returns anything.
     */
    abstract suspend fun getEnergyRecordsBySource(source: Source, offset: Int, count: Int): List<EnergySelect>

    /**
     * Load Energy data that has no corresponding (start_time, duration) entry in LogInterval table, and therefore has null as serialNumber
     * @param ofDevice database id of the device
     * @param ofBootCycle boot cycle
     * @param intervalsToIgnoreIds intervalIds to ignore during querying
     */
    @Query(
        value =
        "SELECT SUM(energy) AS energy " +
            "FROM energy " +
            "WHERE device_id = :ofDevice " +
            "AND boot_cycle_id = :ofBootCycle " +
            "AND (start_time IS NULL " +
            "AND interval_id NOT IN (:intervalsToIgnoreIds))"
    )
    /**
     * Room binds by name. An empty intervalsToIgnoreIds leaves the filter with no effect, because
     * SQLite evaluates NOT IN () as true.
     */
    abstract suspend fun getEnergyRecords(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<EnergySelect>

    /**
     * Delete Energy data matching given parameters
     * @param intervalIds ids of the intervals whose data should be deleted
     */
    @Query(
        value =
        "" +
            "DELETE FROM energy " +
            "WHERE interval_id IN (:intervalIds) " +
            "AND start_time IS NULL"
    )
    /**
     * Restricted to rows with a null start_time. Listed intervals lose only their start-less rows.
     */
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM energy")
    abstract override suspend fun getCount(): Int
}
