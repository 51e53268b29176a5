/*
 * Declares a broad write interface: saving the health profile and its history, switching live
 * heart-rate measurements, saving and deleting health logs, writing health properties to devices,
 * clearing all data and legacy records, and rebooting devices. Its profile methods match
 * HealthProfileWriter, saveLiveHeartRate matches HeartRateWriter, and the two legacy-record
 * methods match LegacyHealthRecordsManager.
 */
package com.galvemex.health.data.writer

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

internal interface DataWriter {
    suspend fun saveHealthProfile(profile: HealthProfile)

    suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>)

    suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean)

    /**
     * Not suspending. Each device gets its own Result, so a caller can see which devices failed.
     */
    fun enableLiveHeartRateMeasurements(timeout: Int, devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>>

    fun disableLiveHeartRateMeasurements(devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>>

    suspend fun <T : HealthValue<T>> saveHealthLog(source: Source, interval: Interval, metricType: MetricType, deviceLogs: Map<DeviceInfo, HealthLog<T>>)

    suspend fun deleteHealthLogs()

    suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>)

    suspend fun writeHealthPropertiesToDevices(healthProfile: HealthProfile, devices: List<String>, forceUpdate: Boolean)

    suspend fun clearAllData()

    suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult

    suspend fun setLegacyHealthRecordsCleared()

    suspend fun rebootDevices(): HealthError?
}
