/*
 * Declares a broad read interface: stored health logs per device, live values and flows of live
 * heart rate and charging state, boot-cycle lookups, dated health profiles, sync-switch history,
 * log metadata and the legacy-records flag. Several methods repeat the signatures of
 * HealthProfileReader, SyncEnabledStateReader and LegacyHealthRecordsManager. The list form of
 * getLastKnownBootCycle differs from BootCycleReader's: its map values are non-null.
 */
package com.galvemex.health.data.reader

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.device.model.BootCycleState
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.flow.Flow

internal interface DataReader {
    /**
     * Generic over the value type, so the caller picks T; results are keyed by device.
     */
    suspend fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>>

    suspend fun <T : HealthValue<T>> getDeviceSyncedHealthLog(type: MetricType, offset: Int, count: Int): Map<DeviceInfo, HealthLog<T>>

    suspend fun getBootCycleStateData(devices: List<DeviceInfo>): Map<DeviceInfo, BootCycleState>

    /**
     * Each device carries its own Result, so one device failing does not take away the values of
     * the others.
     */
    suspend fun <T : HealthValue<T>> getLiveValue(devices: List<DeviceInfo>, request: HealthLiveDataRequest): Map<DeviceInfo, Result<LiveValue<T>>>

    /**
     * Emits device-and-result pairs one at a time, unlike the calls that return maps.
     */
    fun getLiveHeartRateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>>

    fun getBatteryChargingStateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<HCBatteryChargingState>>>

    suspend fun getBatteryChargingState(devices: List<DeviceInfo>): Map<DeviceInfo, Result<HCBatteryChargingState>>

    suspend fun getPhoneEarDevices(): List<DeviceInfo>

    /**
     * The non-suspending, single-device form may return null. The suspending list form maps device
     * strings to boot cycles.
     */
    fun getLastKnownBootCycle(ofDevice: String): BootCycle?

    suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle>

    fun getBootCycle(id: Long): BootCycle?

    fun getBootCycles(ids: List<Long>): List<BootCycle>

    fun getAllProfileHistory(): List<DatedHealthProfile>

    fun getCurrentHealthProfile(): DatedHealthProfile?

    suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile?

    fun getHealthProfileOn(instant: Instant): DatedHealthProfile?

    suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile>

    suspend fun isNotNullHealthProfileAvailable(): Boolean

    suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState>

    suspend fun getHealthLogMetadata(metricType: MetricType, interval: Interval): HealthLogMetadata

    suspend fun isLegacyHealthRecordsCleared(): Boolean
}
