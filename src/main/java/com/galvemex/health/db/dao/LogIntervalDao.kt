package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.LogIntervalEntity

/**
 * Log intervals, each identified by boot cycle, start time and duration. Entries in the
 * time-series tables point to them through interval_id.
 */
@Dao
internal abstract class LogIntervalDao : BaseDao<LogIntervalEntity>, ClearableDao {
    /** Returns all records in table */
    @Query(value = "SELECT * FROM log_interval")
    abstract suspend fun getAllRecords(): List<LogIntervalEntity>

    /**
     * Delete all records with specified [ids] from log_interval table
     * @param ids database ids of the records
     */
    @Query(value = "DELETE FROM log_interval WHERE id IN (:ids)")
    abstract suspend fun deleteRecords(ids: List<Long>)

    /**
     * Returns the intervalId associated with given [bootCycleId], [startTime] and [duration]
     * @param bootCycleId database id of the boot cycle of the interval
     * @param startTime value from 0 to 0xFFFF representing time of the boot cycle at the start of the log interval. It is in unix time without seconds.
     * @param duration Duration of the interval in minutes
     * @return Returns null if such interval does not exist in the database.
     */
    @Query(
        value = "SELECT id FROM log_interval WHERE boot_cycle_id = :bootCycleId AND time_since_boot = :startTime AND " +
            "duration = :duration"
    )
    /**
     * An interval is found only when all three values match exactly. Duration is in minutes.
     */
    abstract suspend fun getIntervalId(bootCycleId: Long, startTime: Int, duration: Int): Long

    /**
     * This func deletes all records for given device in a log_interval table,
     * where startTime is null, as these are invalid records
     * @param serialNumber logged interval serial number to be deleted, when startTime is null
     */
    @Query(value = "DELETE FROM log_interval WHERE device_id IN (SELECT id FROM device_variation WHERE serial_number LIKE :serialNumber)")
    abstract suspend fun deleteNullSeqNumberBySerialNumber(serialNumber: String)

    /**
     * Deletes all records without start time that don't have foreign references to other entities.
     */
    @Query(
        "DELETE FROM log_interval " +
            "WHERE " +
            "time_start IS NULL " +
            "AND NOT EXISTS(SELECT id FROM ambient_time WHERE log_interval.id = ambient_time.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM streaming_time WHERE log_interval.id = streaming_time.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM activity_level_time WHERE log_interval.id = activity_level_time.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM step_count WHERE log_interval.id = step_count.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM distance WHERE log_interval.id = distance.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM energy WHERE log_interval.id = energy.interval_id)"
    )
    /**
     * Removes an interval only if its start_time is null and no row in the seven listed tables
     * refers to it. A table that gains an interval_id reference must be added here and to the
     * count query below.
     */
    abstract suspend fun deleteRecordsWithoutStartTime()

    /**
     * Returns the number of records without start time that don't have foreign references to other entities.
     */
    @Query(
        "SELECT COUNT(*) FROM log_interval " +
            "WHERE " +
            "time_start IS NULL " +
            "AND NOT EXISTS(SELECT id FROM ambient_time WHERE log_interval.id = ambient_time.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM streaming_time WHERE log_interval.id = streaming_time.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM activity_level_time WHERE log_interval.id = activity_level_time.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM step_count WHERE log_interval.id = step_count.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM distance WHERE log_interval.id = distance.interval_id) " +
            "AND NOT EXISTS(SELECT id FROM energy WHERE log_interval.id = energy.interval_id)"
    )
    /**
     * Its predicate must stay identical to deleteRecordsWithoutStartTime, so that the count equals
     * what the delete will remove.
     */
    abstract suspend fun getNumberOfRecordsWithoutStartTime(): Int

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM log_interval")
    abstract suspend fun getCount(): Int

    /**
     * Deletes all the records which match given predicate from the DAO.
     * @return Number of deleted records
     */
    @Query(value = "DELETE FROM log_interval")
    abstract override suspend fun deleteAll(): Int
}
