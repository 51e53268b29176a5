/*
 * Buffers the data sets read from devices in a cache: each set is one row in
 * cache_device_data_sets, and its parts are rows in per-log tables keyed by the set's id. A set is
 * found by the serial number in its device description and its read time. Each part is then loaded
 * by set id, with log lists sorted by sequence number. Cleanup selects ids by read time, or takes
 * all ids, and hands them to deleteDataSets, which clears every table for those ids in one
 * transaction. The range queries report the lowest and highest sequence number logged for a device
 * and fitting date.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity
import com.galvemex.health.db.cache.entity.usage.UsagePeriodBootTimeEntity
import com.galvemex.health.db.cache.entity.usage.UsagePeriodDoubleTapStatsEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.db.dao.BaseDao
import java.time.Instant

/**
 * Device data sets buffered between reading them from a device and processing them, with every
 * log read into each set.
 */
@Dao
internal abstract class DeviceDataSetDao : BaseDao<DeviceDataSetEntity> {

    /**
     * The sets of the device read after [after], oldest first.
     */
    @Query(
        "SELECT cache_device_data_sets.* FROM cache_device_data_sets " +
            "INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id " +
            "WHERE cache_device_descriptions.serial_number = :serialNumber AND cache_device_data_sets.read_at > :after " +
            "ORDER BY cache_device_data_sets.read_at ASC"
    )
    /**
     * read_at is bound and stored as the text the converters make from an Instant, so the
     * comparison and the ordering are textual. The inner join drops any set that has no
     * description row.
     */
    abstract suspend fun getDataSets(serialNumber: String, after: Instant): List<DeviceDataSetEntity>

    /**
     * Uses the inclusive bound read_at <= until, which complements getDataSets: for a set read at
     * T, getDataSetsUntil(serial, T) returns it and getDataSets(serial, T) does not. There is no
     * ORDER BY, so callers must not rely on the order of the result.
     */
    @Query(
        "SELECT cache_device_data_sets.* FROM cache_device_data_sets " +
            "INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id " +
            "WHERE cache_device_descriptions.serial_number = :serialNumber AND cache_device_data_sets.read_at <= :until"
    )
    abstract suspend fun getDataSetsUntil(serialNumber: String, until: Instant): List<DeviceDataSetEntity>

    /**
     * Ids of sets from all devices read strictly before the given instant; there is no serial
     * number filter here. A set read exactly at before is kept.
     */
    @Query("SELECT cache_data_set_id FROM cache_device_data_sets WHERE read_at < :before")
    abstract suspend fun getIdsReadBefore(before: Instant): List<Long>

    /**
     * Every cached set id, regardless of device or read time, for wiping the whole cache through
     * deleteDataSets.
     */
    @Query("SELECT cache_data_set_id FROM cache_device_data_sets")
    abstract suspend fun getAllIds(): List<Long>

    /**
     * Single-row lookups like this one return null when the set has no matching row; if there are
     * several, only the first row the cursor yields is mapped.
     */
    @Query("SELECT * FROM cache_device_descriptions WHERE device_data_set_id = :id")
    abstract suspend fun getDeviceDescription(id: Long): DeviceDescriptionEntity?

    @Query("SELECT * FROM cache_boot_cycle_states WHERE device_data_set_id = :id")
    abstract suspend fun getBootCycleState(id: Long): CacheBootCycleStateEntity?

    @Query("SELECT * FROM cache_health_profiles WHERE device_data_set_id = :id")
    abstract suspend fun getHealthProfile(id: Long): CacheHealthProfileEntity?

    @Query("SELECT * FROM cache_charging_periods WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getChargingPeriods(id: Long): List<CacheChargingPeriodEntity>

    /**
     * Each log list is ordered by sequence_number and is empty, not null, when the set has no rows
     * in that table.
     */
    @Query("SELECT * FROM cache_usage_period_time WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getUsagePeriodTimes(id: Long): List<CacheUsagePeriodTimeEntity>

    @Query("SELECT * FROM cache_usage_period_boot_time WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getUsagePeriodBootTimes(id: Long): List<UsagePeriodBootTimeEntity>

    @Query("SELECT * FROM cache_usage_period_double_tap_stats WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getUsagePeriodDoubleTapStats(id: Long): List<UsagePeriodDoubleTapStatsEntity>

    @Query("SELECT * FROM cache_usage_period_exercise_minutes WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getUsagePeriodExerciseMinutes(id: Long): List<CacheUsagePeriodExerciseMinutesEntity>

    /**
     * Named for intervals but reads the cache_usage_time table, the same table that
     * deleteIntervals and getIntervalSeqNumbersRange use.
     */
    @Query("SELECT * FROM cache_usage_time WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getIntervals(id: Long): List<CacheIntervalEntity>

    @Query("SELECT * FROM cache_step_count WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getStepCounts(id: Long): List<CacheStepCountEntity>

    @Query("SELECT * FROM cache_walking_distance WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getWalkingDistances(id: Long): List<CacheWalkingDistanceEntity>

    @Query("SELECT * FROM cache_running_distance WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getRunningDistances(id: Long): List<CacheRunningDistanceEntity>

    @Query("SELECT * FROM cache_streaming_time WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getStreamingTimes(id: Long): List<CacheStreamingTimeEntity>

    @Query("SELECT * FROM cache_activity_time WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getActivityTimes(id: Long): List<CacheActivityTimeEntity>

    @Query("SELECT * FROM cache_ambient_time WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getAmbientTimes(id: Long): List<CacheAmbientTimeEntity>

    @Query("SELECT * FROM cache_energy WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getEnergies(id: Long): List<CacheEnergyEntity>

    @Query("SELECT * FROM cache_heart_rate WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getHeartRates(id: Long): List<CacheHeartRateEntity>

    @Query("SELECT * FROM cache_temperature WHERE device_data_set_id = :id ORDER BY sequence_number")
    abstract suspend fun getTemperatures(id: Long): List<CacheTemperatureEntity>

    /**
     * The consent table links to a set through data_set_id rather than device_data_set_id, and
     * only the schema ids are returned.
     */
    @Query("SELECT schema_id FROM data_set_consent WHERE data_set_id = :id")
    abstract suspend fun getConsentedSchemaIds(id: Long): List<String>

    /**
     * Each bulk delete binds one parameter per id in the IN list, so the list length is bounded by
     * SQLite's host-parameter limit. When called alone, each runs in its own transaction.
     */
    @Query("DELETE FROM cache_device_descriptions WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteDeviceDescriptions(ids: List<Long>)

    @Query("DELETE FROM cache_boot_cycle_states WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteBootCycleStates(ids: List<Long>)

    @Query("DELETE FROM cache_health_profiles WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteHealthProfiles(ids: List<Long>)

    @Query("DELETE FROM cache_charging_periods WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteChargingPeriods(ids: List<Long>)

    @Query("DELETE FROM cache_usage_period_time WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteUsagePeriodTimes(ids: List<Long>)

    @Query("DELETE FROM cache_usage_period_boot_time WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteUsagePeriodBootTimes(ids: List<Long>)

    @Query("DELETE FROM cache_usage_period_double_tap_stats WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteUsagePeriodDoubleTapStats(ids: List<Long>)

    @Query("DELETE FROM cache_usage_period_exercise_minutes WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteUsagePeriodExerciseMinutes(ids: List<Long>)

    @Query("DELETE FROM cache_usage_time WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteIntervals(ids: List<Long>)

    @Query("DELETE FROM cache_step_count WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteStepCounts(ids: List<Long>)

    @Query("DELETE FROM cache_walking_distance WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteWalkingDistances(ids: List<Long>)

    @Query("DELETE FROM cache_running_distance WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteRunningDistances(ids: List<Long>)

    @Query("DELETE FROM cache_streaming_time WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteStreamingTimes(ids: List<Long>)

    @Query("DELETE FROM cache_activity_time WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteActivityTimes(ids: List<Long>)

    @Query("DELETE FROM cache_ambient_time WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteAmbientTimes(ids: List<Long>)

    @Query("DELETE FROM cache_energy WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteEnergies(ids: List<Long>)

    @Query("DELETE FROM cache_heart_rate WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteHeartRates(ids: List<Long>)

    @Query("DELETE FROM cache_temperature WHERE device_data_set_id IN (:ids)")
    abstract suspend fun deleteTemperatures(ids: List<Long>)

    @Query("DELETE FROM data_set_consent WHERE data_set_id IN (:ids)")
    abstract suspend fun deleteConsents(ids: List<Long>)

    /**
     * Removes the set rows themselves, matched on cache_data_set_id rather than on a foreign key
     * column.
     */
    @Query("DELETE FROM cache_device_data_sets WHERE cache_data_set_id IN (:ids)")
    abstract suspend fun deleteSets(ids: List<Long>)

    /**
     * Deletes the sets with every log read into them.
     */
    @Transaction
    open suspend fun deleteDataSets(ids: List<Long>) {
        // An empty list returns at once, so no transaction is opened and none of the delete
        // statements run.
        if (ids.isEmpty()) return
        // Rows that belong to a set are deleted before the set row. Because the method is a
        // @Transaction, the deletes commit together, or none of them do if any one fails.
        deleteDeviceDescriptions(ids)
        deleteBootCycleStates(ids)
        deleteHealthProfiles(ids)
        deleteChargingPeriods(ids)
        deleteUsagePeriodTimes(ids)
        deleteUsagePeriodBootTimes(ids)
        deleteUsagePeriodDoubleTapStats(ids)
        deleteUsagePeriodExerciseMinutes(ids)
        deleteIntervals(ids)
        deleteStepCounts(ids)
        deleteWalkingDistances(ids)
        deleteRunningDistances(ids)
        deleteStreamingTimes(ids)
        deleteActivityTimes(ids)
        deleteAmbientTimes(ids)
        deleteEnergies(ids)
        deleteHeartRates(ids)
        deleteTemperatures(ids)
        deleteConsents(ids)
        // Runs last, after every table that refers to these ids has been cleared.
        deleteSets(ids)
    }

    /**
     * MIN and MAX over an empty match still yield one row, with both columns null, so the result
     * is a range with null fields, not a null object. Example: sequence numbers 5, 6 and 9 across
     * the matching sets give oldest 5 and newest 9.
     */
    @Query(
        "SELECT MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number FROM cache_charging_periods " +
            "WHERE device_data_set_id IN (" + DATA_SETS_OF_DEVICE + ")"
    )
    abstract suspend fun getChargingSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect?

    @Query(
        "SELECT MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number FROM cache_usage_period_time " +
            "WHERE device_data_set_id IN (" + DATA_SETS_OF_DEVICE + ")"
    )
    abstract suspend fun getUsageSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect?

    @Query(
        "SELECT MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number FROM cache_heart_rate " +
            "WHERE device_data_set_id IN (" + DATA_SETS_OF_DEVICE + ")"
    )
    abstract suspend fun getHeartRateSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect?

    @Query(
        "SELECT MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number FROM cache_usage_time " +
            "WHERE device_data_set_id IN (" + DATA_SETS_OF_DEVICE + ")"
    )
    /**
     * Like getIntervals, this reads the cache_usage_time table.
     */
    abstract suspend fun getIntervalSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect?

    private companion object {
        // This subquery is spliced into each range query, so every method that uses it must
        // declare parameters named serialNumber and fittingDate. fitting_date is matched exactly,
        // as the text form of the Instant.
        const val DATA_SETS_OF_DEVICE = "SELECT cache_device_data_sets.cache_data_set_id FROM cache_device_data_sets " +
            "INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id " +
            "WHERE cache_device_descriptions.serial_number = :serialNumber AND cache_device_data_sets.fitting_date = :fittingDate"
    }
}
