/*
 * Declares the public sync operations with observable state, a controller that cancels or resets
 * syncing, and an internal interface that joins both with device connection observing. Sync
 * results and analytics outcomes come back through completion callbacks rather than return values.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.common.Result
import com.galvemex.health.component.DeviceConnectionObserver
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncProgressState
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.utils.observable.Observable
import java.util.Date

/**
 * Syncs the health logs of the devices into the component's storage, and uploads the device
 * data the user consented to.
 */
interface DataSyncService {
    val syncProgressState: Observable<SyncProgressState>
    val syncEnabledState: Observable<SyncEnabledState>
    val lastSyncDates: Observable<Map<DeviceInfo, Date>>
    /**
     * These are the metrics each device supports, while the next property holds the latest ones
     * available from it.
     */
    val devicesSupportedMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>
    val devicesLatestAvailableMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>

    /**
     * maxRequestSize limits how much data is read per request. The completion receives a map with
     * a result per device.
     */
    fun sync(maxRequestSize: Int, completion: (Map<DeviceInfo, Result<HealthLogs>>) -> Unit)

    fun setSyncEnabledState(state: SyncEnabledState)

    /**
     * The completion takes a HealthError that is nullable.
     */
    fun logDataToAnalyticsLogger(maxNumberOfItemsInPayload: Int, maxRequestSize: Int, completion: (HealthError?) -> Unit)
}

/**
 * Stops and resets syncing.
 */
internal interface SyncController {
    suspend fun cancelPendingSync()

    /**
     * Resets the sync state to its default.
     */
    suspend fun dropSyncStateToDefault()
}

internal interface DataSyncServiceInternal : DataSyncService, SyncController, DeviceConnectionObserver {
    /**
     * Suspending, unlike sync, which reports through a callback.
     */
    suspend fun syncSeqNumbersAndSetAsCurrent()

    fun dispose()
}
