package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.UsageTimeEntity
import com.galvemex.health.db.select.UsageTimeSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Usage time totals. This DAO can also clear its whole table, and can delete rows by boot cycle.
 */
@Dao
internal abstract class UsageTimeDao : BaseDao<UsageTimeEntity>, ClearableDao, CountableDao {
    /**
     * With no GROUP BY there is always exactly one row. Only rows fully inside the inclusive range
     * are summed, and the sum is null when nothing matches.
     */
    @Query(
        value =
"SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
            "FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id " +
            "WHERE usage_time.time_start >= :from AND usage_time.time_end <= :till " +
            "AND device_variation.serial_number IN (:devices) " +
            "ORDER BY usage_time.time_end"
    )
    abstract suspend fun getUsageTime(from: Instant, till: Instant, devices: Set<String>): List<UsageTimeSelect>

    @Query(
        value =
"SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
            "FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id " +
            "WHERE usage_time.time_start >= :from AND usage_time.time_end <= :till " +
            "ORDER BY usage_time.time_end"
    )
    abstract suspend fun getUsageTime(from: Instant, till: Instant): List<UsageTimeSelect>

    @Query(
        value =
"SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
            "FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id " +
            "WHERE device_variation.serial_number IN (:devices) " +
            "ORDER BY usage_time.time_end"
    )
    abstract suspend fun getUsageTime(devices: Set<String>): List<UsageTimeSelect>

    @Query(
        value =
"SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
            "FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id " +
            "ORDER BY usage_time.time_end"
    )
    abstract suspend fun getUsageTime(): List<UsageTimeSelect>

    /**
     * Returns all usage time entries that have no corresponding
     * (start_time, duration) entry in LogInterval table (== their `intervalId` is null).
     * The list is ordered from the lowest record number to the highest.
     *
     * The result is limited by [offset] and [count] arguments.
     *
     *  @param source: == from where was the data transferred
     *
     * @param offset: = From which index of the returned list the results should be returned
     *
     * @param count: = Indicating the number of records to return
     */
    @Query(
        value =
"SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
            "FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id " +
            "WHERE usage_time.time_start IS NULL AND usage_time.source = :source " +
            "ORDER BY usage_time.id LIMIT :offset, :count"
    )
    /**
     * Being a single aggregate row, only offset 0 with a count of at least 1 returns a result.
     */
    abstract suspend fun getUsageTimeBySource(source: Source, offset: Int, count: Int): List<UsageTimeSelect>

    /**
     * Load UsageTime data that has no corresponding (start_time, duration) entry in LogInterval table, and therefore has null as serialNumber
     * @param ofDevice database id of the device
     * @param ofBootCycle boot cycle
     */
    @Query(
        value =
"SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
            "FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id " +
            "WHERE device_variation.serial_number = :ofDevice AND usage_time.boot_cycle_id = :ofBootCycle " +
            "AND usage_time.time_start IS NULL " +
            "ORDER BY usage_time.time_end"
    )
    /**
     * Sums every start-less row of that device and boot cycle. No interval filter applies here.
     */
    abstract suspend fun getUsageTime(ofBootCycle: Long, ofDevice: String): List<UsageTimeSelect>

    /** Returns the number of rows with no start time of this entity */
    @Query(
        value =
        "SELECT COUNT(*) FROM usage_time " +
            "WHERE time_start IS NULL"
    )
    /**
     * Uses the same predicate as deleteRecordsWithoutStartTime, so this count equals what that
     * delete removes.
     */
    abstract suspend fun getNumberOfRecordsWithoutStartTime(): Int

    /**
     * Deletes the usage data records that do not have [startTime], thus this information can't be inputted afterwards,
     * and we do not want have more and more of these data records in the app that are useless
     */
    @Query(
        value =
        "DELETE FROM usage_time " +
            "WHERE time_start IS NULL"
    )
    abstract suspend fun deleteRecordsWithoutStartTime()

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM usage_time")
    abstract override suspend fun getCount(): Int

    /**
     * Deletes all the records which match given predicate from the DAO.
     * @return Number of deleted records
     */
    @Query(value = "DELETE FROM usage_time")
    abstract override suspend fun deleteAll(): Int

    /**
     * Deletes the usage time entities of boot cycles [ofBootCycleIds] for device with [deviceSerial] serial number from this DAO.
     * @param ofBootCycleIds database ids of boot cycles
     * @param deviceSerial Serial number of the device
     */
    @Query(value = "DELETE FROM usage_time WHERE boot_cycle_id IN (:ofBootCycleIds) AND device_id IN (SELECT id FROM device_variation WHERE serial_number LIKE :deviceSerial)")
    abstract suspend fun deleteByBootCycleIds(ofBootCycleIds: List<Long>, deviceSerial: String)
}
