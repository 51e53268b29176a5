package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.HeartRateEntity
import com.galvemex.health.db.select.HeartRateSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Heart-rate readings. Unlike most other DAOs here, its table can be wiped with deleteAll.
 */
@Dao
internal abstract class HeartRateDao : BaseDao<HeartRateEntity>, ClearableDao, CountableDao {
    /**
     * With no GROUP BY, all matching readings collapse into one row whose value is their average.
     * Both time bounds are inclusive. An empty devices list gives a null average.
     */
    @Query(
        value =
        "SELECT hr.time, AVG(hr.heartRate) AS value, hr.type, hr.startTime " +
            "FROM heart_rate hr " +
            "WHERE hr.time >= :from " +
            "AND hr.time <= :till " +
            "AND hr.device_id IN (:devices)"
    )
    abstract suspend fun getHeartRateRecords(
        from: Instant,
        till: Instant,
        devices: List<String>
    ): List<HeartRateSelect>

    @Query(
        value =
        "SELECT hr.time, AVG(hr.heartRate) AS value, hr.type, hr.startTime " +
            "FROM heart_rate hr " +
            "WHERE hr.time >= :from " +
            "AND hr.time <= :till"
    )
    abstract suspend fun getHeartRateRecords(from: Instant, till: Instant): List<HeartRateSelect>

    @Query(
        value =
        "SELECT hr.time, AVG(hr.heartRate) AS value, hr.type, hr.startTime " +
            "FROM heart_rate hr " +
            "WHERE hr.device_id IN (:devices)"
    )
    abstract suspend fun getHeartRateRecords(devices: List<String>): List<HeartRateSelect>

    @Query(value = "SELECT hr.time, AVG(hr.heartRate) AS value, hr.type, hr.startTime " + "FROM heart_rate hr")
    abstract suspend fun getHeartRateRecords(): List<HeartRateSelect>

    /**
     * Returns heart rate entries without start time from [source], grouped by their time.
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
        "SELECT hr.time, AVG(hr.heartRate) AS value, hr.type " +
            "FROM heart_rate hr " +
            "WHERE hr.startTime IS NULL " +
            "AND hr.source = :source " +
            "GROUP BY hr.time " +
            "LIMIT :offset, :count"
    )
    /**
     * One row per distinct time, holding the average of the readings at that time. Offset and
     * count step over those time groups, not over single readings.
     */
    abstract suspend fun getHeartRateBySource(source: Source, offset: Int, count: Int): List<HeartRateSelect>

    /** Returns the number of rows with no start time of this entity */
    @Query(
        value =
        "SELECT COUNT(*) FROM heart_rate " +
            "WHERE startTime IS NULL"
    )
    /**
     * Uses the same predicate as deleteRecordsWithoutStartTime, so calling it first tells how many
     * rows the delete will remove.
     */
    abstract suspend fun getNumberOfRecordsWithoutStartTime(): Int

    /**
     * Deletes the heart rate records that do not have [startTime], thus this information can't be inputted afterwards,
     * and we do not want have more and more of these data records in the app that are useless
     */
    @Query(
        value =
        "DELETE FROM heart_rate " +
            "WHERE startTime IS NULL"
    )
    abstract suspend fun deleteRecordsWithoutStartTime()

    /**
     * Returns the number of rows of this entity
     */
    @Query(value = "SELECT COUNT(*) FROM heart_rate")
    abstract override suspend fun getCount(): Int

    /**
     * Deletes all the records which match given predicate from the DAO.
     * @return Number of deleted records
     */
    @Query(value = "DELETE FROM heart_rate")
    abstract override suspend fun deleteAll(): Int
}
