/*
 * Room DAO for usage-period time cache rows; beyond the BaseDao operations, it reports the range
 * of stored sequence numbers for one device and fitting date.
 */
package com.galvemex.health.db.cache.dao.usage

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.db.dao.BaseDao
import java.time.Instant

@Dao
internal abstract class CacheUsagePeriodTimeDao : BaseDao<CacheUsagePeriodTimeEntity>{

    /**
     * Only rows whose data set has both a data-set row and a device description match, because
     * both joins are inner; MIN and MAX then give the oldest and newest sequence numbers.
     */
    @Query(
        """
            SELECT      MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number
            FROM        cache_usage_period_time
            INNER JOIN  cache_device_data_sets
            ON          cache_usage_period_time.device_data_set_id = cache_device_data_sets.cache_data_set_id
            INNER JOIN  cache_device_descriptions
            ON          cache_usage_period_time.device_data_set_id = cache_device_descriptions.device_data_set_id
            WHERE       cache_device_descriptions.serial_number = :serialNumber
            AND         cache_device_data_sets.fitting_date = :fittingDate
        """
    )
    abstract suspend fun getSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect?
}
