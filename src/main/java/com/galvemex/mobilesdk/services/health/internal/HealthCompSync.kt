/*
 * Drives and reports syncing of health logs from the devices. Observables carry the last sync
 * dates, the progress, the enabled state and each device's supported metrics, while the methods
 * switch syncing on or off and run one sync.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncProgressState
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.utils.observable.Observable
import java.util.Date

/**
 * Syncing of health data from the devices.
 */
internal interface HealthCompSync {
    val lastSyncDates: Observable<Map<DeviceInfo, Date>>
    val syncState: Observable<SyncProgressState>
    val syncEnabledState: Observable<SyncEnabledState>
    val devicesSupportedSyncMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>
    val devicesSupportedSyncMetricsInLatestVersion: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>

    fun enableSync()

    fun disableSync()

    /**
     * The callback receives a separate Result for each device, so one device can fail while
     * another succeeds.
     */
    fun syncHealthData(numberOfRecordsPerRequest: Int, result: (Map<DeviceInfo, Result<HealthLogs>>) -> Unit)
}
