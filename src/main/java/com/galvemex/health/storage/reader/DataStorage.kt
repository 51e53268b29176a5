/*
 * Declares the single storage contract the health component reads and writes through. It merges
 * the health log, repository data, profile, device and current-interval storage interfaces, and
 * adds component versioning, clearing, saving, boot-cycle and sync-state operations. Most members
 * are suspend functions. The deprecated preference getter and setter, the pref removal and the
 * state flow are plain functions that can be called outside a coroutine.
 */
package com.galvemex.health.storage.reader

import com.galvemex.health.MetricType
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.data.HealthLogReader
import com.galvemex.health.data.HealthProfileReader
import com.galvemex.health.data.HealthProfileWriter
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.storage.DeviceStorage
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.flow.Flow

interface DataStorage :
    HealthLogReader,
    RepoDataReader,
    HealthProfileReader,
    HealthProfileWriter,
    DeviceStorage,
    CurrentIntervalMeasurementsStorage {

    suspend fun getComponentVersion(): Int

    suspend fun setComponentVersion(version: Int)

    suspend fun clearAllData()

    suspend fun clearHealthLogs()

    /**
     * removeZeros defaults to true, so a caller that wants zero values kept must pass false
     * explicitly.
     */
    suspend fun saveHealthLog(log: HealthLog<*>, source: Source, removeZeros: Boolean = true)

    /**
     * records is nullable, unlike the log parameter of saveHealthLog, so a caller can pass a
     * possibly missing log straight through.
     */
    suspend fun saveHealthRecords(records: HealthLog<*>?, source: Source)

    suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>)

    suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult

    /**
     * Each call takes one metric type and one device serial, but may name several boot cycles at
     * once.
     */
    suspend fun deleteBootCycleMeasurementsOfType(
        bootCycleIds: List<Long>,
        metricType: MetricType,
        deviceSerial: String
    )

    suspend fun saveBootCyclesOfDevice(device: DeviceInfo, bootCycles: List<BootCycle>)

    /**
     * T is bound to HealthValue<T>, so the caller picks the value type and receives items typed to
     * it.
     */
    suspend fun <T : HealthValue<T>> getHealthLogItems(
        metricType: MetricType,
        ofDevice: String,
        ofBootCycle: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<T>>

    /**
     * Results are keyed by Instant, so each sync-enabled state is tied to a point in time within
     * the interval.
     */
    suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState>

    suspend fun isSyncEnabledStateExists(): Boolean

    suspend fun getSyncEnabledState(): SyncEnabledState

    /**
     * Non-suspending variant; ReplaceWith lets the IDE rewrite call sites to the suspend
     * getSyncEnabledState.
     */
    @Deprecated(message = "Method is deprecated. Use getSyncEnabledState() instead.", ReplaceWith("this.getSyncEnabledState()"))
    fun getPrefsSyncEnabledState(): SyncEnabledState

    suspend fun setSyncEnabledState(state: SyncEnabledState)

    @Deprecated(message = "Method is deprecated. Use setSyncEnabledState(state) instead.", ReplaceWith("this.setSyncEnabledState(state)"))
    fun setPrefsSyncEnabledState(state: SyncEnabledState)

    fun removeSyncEnabledStatePref()

    fun getSyncEnabledStateFlow(): Flow<SyncEnabledState>

    suspend fun getDefaultSyncEnabledState(): SyncEnabledState

    suspend fun isLegacyHealthRecordsCleared(): Boolean

    suspend fun setLegacyHealthRecordsCleared()

}
