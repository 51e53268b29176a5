package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvemex.health.db.entity.DeviceEntity
import com.galvemex.health.db.entity.SeqNumbers
import com.galvemex.health.db.select.DeviceAndSyncEnabledStateSelect
import com.galvemex.health.db.select.DeviceSyncDateSelect
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Device table access: sync dates, sync-enabled flags, fitting time, and the logged and synced
 * sequence numbers for each time series.
 */
@Dao
internal abstract class DeviceDao : BaseDao<DeviceEntity>, CountableDao, ClearableDao {
    /**
     * Returns all devices with any of specified serial numbers
     * @param serialNumbers Serial numbers to search for
     */
    @Query(value = "SELECT * FROM device WHERE serial_number IN (:serialNumbers)")
    abstract suspend fun getAllBySerialNumbers(serialNumbers: Set<String>): List<DeviceEntity>

    /**
     * The DAO method that will be used to load the database entities from a query
     * that is in database.
     *
     * <p>
     *     It ensures that all the devices are reported including those one that do not have
     *     any sync data.
     *
     * @param devices database IDs of devices
     */
    @Query(
        value = "SELECT d.device_id, d.last_sync_date, d.is_initial_analytics_skipped " +
            "FROM device d " +
            "WHERE d.device_id IN (:devices) " +
            "ORDER BY d.last_sync_date ASC"
    )
    /**
     * A Room Flow re-runs this query whenever any row of the device table changes, including rows
     * outside devices. That is why callers go through the distinct wrapper. Ids with no row in the
     * table are simply absent from the result. In SQLite ascending order, a null last_sync_date
     * sorts first.
     */
    protected abstract fun getDevicesWithLastSyncDateFlow(devices: Set<String>): Flow<List<DeviceSyncDateSelect>>

    /**
     * Returns a flow that emits items of database sync time of devices [devices], each time the data changes.
     * Consecutive equal lists are discarded and not emitted.
     * @param devices database ids of the devices
     */
    fun getDevicesWithLastSyncDateFlowDistinct(devices: Set<String>): Flow<List<DeviceSyncDateSelect>> {
        // Consecutive lists are compared with equals, so DeviceSyncDateSelect equality decides
        // which emissions are dropped. Without this, updates to unrelated devices would re-emit
        // identical lists.
        return getDevicesWithLastSyncDateFlow(devices).distinctUntilChanged()
    }

    /**
     * Returns a list of [DeviceSyncDateSelect]s which contains last known sync date for each device,
     * which is passed as parameter (All of the devices, which user has logged earlier should be passed as parameter).
     * @param devices database IDs of the devices, whose sync times should be returned
     */
    @Query(
        value = "SELECT d.device_id, d.last_sync_date, d.is_initial_analytics_skipped " +
            "FROM device d " +
            "WHERE d.device_id IN (:devices) " +
            "ORDER BY d.last_sync_date ASC"
    )
    /**
     * One-shot version of the flow query, with the same filter and the same ascending sync-date
     * order. Ids that are not in the table give no row.
     */
    abstract suspend fun getDevicesWithLastSyncDate(devices: Set<String>): List<DeviceSyncDateSelect>

    /**
     * Returns the lastSyncDate of device [with]
     * @param with Database id of the device
     */
    @Query(value = "SELECT last_sync_date FROM device WHERE device_id = :with")
    abstract suspend fun getLastSyncDateOfDevice(with: String): Instant

    /**
     * Returns the sync enabled state
     * of the devices, for which state should be returned.
     * @param devices database IDs of the devices
     */
    @Query(value = "SELECT d.device_id, d.sync_enabled_state " + "FROM device d WHERE d.device_id IN (:devices)")
    abstract suspend fun getSyncEnabledStates(devices: Set<String>): List<DeviceAndSyncEnabledStateSelect>

    /**
     * Sets the sync enabled state of the devices.
     * @param devices database IDs of the devices
     * @param isEnabled Setting that is set to every device from parameter [devices]
     */
    @Query(value = "UPDATE device SET sync_enabled_state = :isEnabled WHERE device_id IN (:devices)")
    abstract suspend fun setSyncEnabled(devices: Set<String>, isEnabled: Boolean)

    /**
     * Set sync disabled for all devices
     */
    @Query(value = "UPDATE device set sync_enabled_state = 0")
    abstract suspend fun setSyncDisabledForAllDevices()

    /**
     * Set the state of initial analytics skipping for [device]
     * (parameter [isSkipped] - true mean it was skipped = no initial analytics for this device will be ever delivered)
     * @param device database ID of the device
     * @param isSkipped Specifies if the initial analytics should be skipped
     */
    @Query(value = "UPDATE device SET is_initial_analytics_skipped = :isSkipped WHERE device_id = :device")
    abstract suspend fun setIsInitialAnalyticsSkipped(device: String, isSkipped: Boolean)

    /**
     * Stores sync date for device [deviceId]
     * @param deviceId Database id of a device, of which sync date is being updated
     * @param syncDate New sync date set for device with [deviceId]
     */
    @Query(value = "UPDATE device SET last_sync_date = :syncDate WHERE device_id = :deviceId")
    abstract suspend fun saveSyncDate(deviceId: String, syncDate: Instant)

    /**
     * Deletes all the records which match given predicate from the DAO.
     *
     * @return Number of deleted records
     */
    @Query(value = "DELETE FROM device")
    abstract override suspend fun deleteAll(): Int

    /**
     * Returns logged seq no for different time series of device with [serialNumber]
     * @param serialNumber Serial number of device, whose logged sequence numbers shall be returned
     */
    @Query(
        """
        SELECT 
            max_logged_usage_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber
        UNION
        SELECT 
            max_logged_streaming_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_ambient_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_activity_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_step_count_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_charging_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_physical_training_load_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_environmental_sound_sequence_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_distance_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_energy_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        UNION
        SELECT 
            max_logged_heart_rate_seq_no_value as newest_seq_number,
            max_logged_interval_seq_no_value as oldest_seq_number
        FROM device d WHERE d.serial_number = :serialNumber AND oldest_seq_number > newest_seq_number
        """
    )
    /**
     * Every branch aliases its columns as newest_seq_number and oldest_seq_number, the names
     * SeqNumbersRangeSelect maps. The first branch pairs the usage maximum (newest) with the
     * interval maximum (oldest) and has no extra filter. Each later branch pairs another series'
     * maximum with the interval maximum. It yields a row only when the interval value is greater
     * than that series' value. UNION drops identical rows. Adding a new series means adding a
     * branch here.
     */
    abstract suspend fun getLoggedSeqNumbers(serialNumber: String): SeqNumbers

    /**
     * Returns last successfully synced seq no for different time series of device with [serialNumber]
     * @param serialNumber Serial number of device, whose synced sequence numbers shall be returned
     */
    @Query(
        value = "SELECT synced_interval_seq_no_value newest_seq_number, synced_usage_seq_no_value oldest_seq_number FROM device WHERE serial_number = :serialNumber " +
            "UNION " +
            "SELECT synced_streaming_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_ambient_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_activity_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_step_count_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_charging_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_physical_training_load_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_environmental_sound_sequence_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_distance_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_energy_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number " +
            "UNION " +
            "SELECT synced_heart_rate_seq_no_value newest_seq_number, synced_interval_seq_no_value as oldest_seq_number FROM device WHERE serial_number = :serialNumber AND oldest_seq_number > newest_seq_number "
    )
    /**
     * The first branch takes the synced interval value as newest and the synced usage value as
     * oldest, with no extra filter. Each later branch pairs one series' synced value (newest) with
     * the synced interval value (oldest). It yields a row only when the interval value is greater.
     * Null synced values never pass the comparison. Adding a series needs a branch here and a
     * reset below.
     */
    abstract suspend fun getSyncedSeqNumbers(serialNumber: String): SeqNumbers

    /**
     * Returns first time that device with specified [deviceId] was fitted
     * @param deviceId Database id of a device whose fitting time should be returned
     */
    @Query(value = "SELECT last_fitting_time FROM device WHERE device_id = :deviceId")
    abstract suspend fun getDeviceFittingTime(deviceId: String): Instant

    /**
     * Update the highest logged usage seq no
     * @param deviceId Database id of a device
     * @param number New highest logged usage sequence number of the device
     */
    @Query(value = "UPDATE device SET max_logged_usage_seq_no_value = :number WHERE device_id = :deviceId")
    abstract suspend fun saveLoggedUsageSeqNo(deviceId: String, number: Int)

    /**
     * Update the highest logged heart rate seq no
     * @param deviceId Database id of a device
     * @param number New highest logged heart rate sequence number of the device
     */
    @Query(value = "UPDATE device SET max_logged_heart_rate_seq_no_value = :number WHERE device_id = :deviceId")
    abstract suspend fun saveLoggedHeartRateSeqNo(deviceId: String, number: Int)

    /**
     * Update the highest logged interval seq no
     * @param deviceId Database id of a device
     * @param number New highest logged interval sequence number of the device
     */
    @Query(value = "UPDATE device SET max_logged_interval_seq_no_value = :number WHERE device_id = :deviceId")
    abstract suspend fun saveLoggedIntervalSeqNo(deviceId: String, number: Int)

    /**
     * Update the highest logged charging seq no
     * @param deviceId Database id of a device
     * @param number New highest logged charging sequence number of the device
     */
    @Query(value = "UPDATE device SET max_logged_charging_seq_no_value = :number WHERE device_id = :deviceId")
    abstract suspend fun saveLoggedChargingSeqNo(deviceId: String, number: Int)

    /**
     * Updates the highest successfully synced seq numbers of several different time series of device with [deviceId]
     * @param deviceId Database id of a device
     * @param usageSeqNo New sequence number to be stored as `synced_usage_seq_no_value` of the device
     * @param chargingSeqNo New sequence number to be stored as `synced_charging_seq_no_value` of the device
     * @param intervalSeqNo New sequence number to be stored as `synced_interval_seq_no_value` of the device
     * @param heartRateSeqNo New sequence number to be stored as `synced_heart_rate_seq_no_value` of the device
     */
    @Transaction
    @Query(
        value = "UPDATE device SET " +
            "synced_usage_seq_no_value = :usageSeqNo, " +
            "synced_interval_seq_no_value = :intervalSeqNo, " +
            "synced_heart_rate_seq_no_value = :heartRateSeqNo, " +
            "synced_charging_seq_no_value = :chargingSeqNo " +
            "WHERE device_id = :deviceId"
    )
    /**
     * Only the usage, interval, heart-rate and charging columns are written. The other synced
     * columns keep their values. Room binds by name, but positional callers must follow the Kotlin
     * order, which puts charging first and differs from the SQL order. An unknown deviceId updates
     * nothing and raises no error.
     */
    abstract suspend fun saveSyncedSeqNo(
        deviceId: String,
        chargingSeqNo: Int,
        usageSeqNo: Int,
        intervalSeqNo: Int,
        heartRateSeqNo: Int
    )

    /**
     * Sets the fitting time and resets values of all synced sequence numbers of device
     * specified by [deviceId] to null
     * @param deviceId Database id of a device, which is going to be reset
     * @param fittingTime New fitting time of a device, which has been reset
     */
    @Transaction
    @Query(
        value = "UPDATE device SET " +
            "last_fitting_time = :fittingTime, " +
            "synced_interval_seq_no_value = null, " +
            "synced_charging_seq_no_value = null, " +
            "synced_usage_seq_no_value = null, " +
            "synced_streaming_seq_no_value = null, " +
            "synced_ambient_seq_no_value = null, " +
            "synced_activity_seq_no_value = null, " +
            "synced_step_count_seq_no_value = null, " +
            "synced_physical_training_load_seq_no_value = null, " +
            "synced_environmental_sound_sequence_no_value = null, " +
            "synced_distance_seq_no_value = null, " +
            "synced_energy_seq_no_value = null, " +
            "synced_heart_rate_seq_no_value = null " +
            "WHERE device_id = :deviceId"
    )
    /**
     * Sets the fitting time and nulls all twelve synced sequence columns in one statement, so the
     * two never get out of step. Any new synced column must be added to this list, or it would
     * survive a reset. An unknown deviceId changes nothing.
     */
    abstract suspend fun updateFittingTimeAndResetSyncedSeqNumbers(deviceId: String, fittingTime: Instant)

    /** Returns the number of rows of this entity */
    @Query(value = "SELECT COUNT(*) FROM device")
    abstract override suspend fun getCount(): Int
}
