/*
 * Reads live heart rate rows together with the serial number, side and ear flag of the device
 * variation that each row points to, and can clear the table. Every query joins on device_id, so a
 * row whose device_id has no matching device_variation row never appears in results. The four
 * getLiveHeartRateRecords overloads differ only in their filters (time window, serial numbers,
 * both, or none), and all return rows oldest first.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.LiveHeartRateEntity
import com.galvemex.health.db.select.LiveHeartRateSelect
import java.time.Instant

/**
 * The last live heart rate of each device variation, read with its device.
 */
@Dao
internal abstract class LiveHeartRateDao : BaseDao<LiveHeartRateEntity>, ClearableDao {

    /**
     * Both bounds are inclusive, so a row stamped exactly at from or at till is returned.
     */
    @Query(
        """
            SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM live_heart_rate
            INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id
            WHERE live_heart_rate.time >= :from AND live_heart_rate.time <= :till
            ORDER BY live_heart_rate.time ASC
        """
    )
    abstract suspend fun getLiveHeartRateRecords(from: Instant, till: Instant): List<LiveHeartRateSelect>

    /**
     * Applies the serial filter on top of the time window, so a row must pass both to be returned.
     */
    @Query(
        """
            SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM live_heart_rate
            INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id
            WHERE live_heart_rate.time >= :from AND live_heart_rate.time <= :till
            AND device_variation.serial_number IN (:devices)
            ORDER BY live_heart_rate.time ASC
        """
    )
    abstract suspend fun getLiveHeartRateRecords(from: Instant, till: Instant, devices: List<String>): List<LiveHeartRateSelect>

    /**
     * Devices are matched by serial_number, not by id, and an empty list matches no rows.
     */
    @Query(
        """
            SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM live_heart_rate
            INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id
            WHERE device_variation.serial_number IN (:devices)
            ORDER BY live_heart_rate.time ASC
        """
    )
    abstract suspend fun getLiveHeartRateRecords(devices: List<String>): List<LiveHeartRateSelect>

    @Query(
        """
            SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM live_heart_rate
            INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id
            ORDER BY live_heart_rate.time ASC
        """
    )
    /**
     * Returns every joined row, with no limit on the count.
     */
    abstract suspend fun getLiveHeartRateRecords(): List<LiveHeartRateSelect>

    /**
     * Returns the number of rows deleted and leaves device_variation rows untouched.
     */
    @Query("DELETE FROM live_heart_rate")
    abstract override suspend fun deleteAll(): Int
}
