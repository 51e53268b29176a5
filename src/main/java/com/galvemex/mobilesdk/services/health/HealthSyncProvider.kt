/*
 * Declares health record syncing. It exposes observables for supported metrics, the enabled state,
 * the running state and the last sync dates, plus commands to enable, disable and run a sync.
 */
package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import java.util.Date

/**
 * Syncing of the health records logged on the devices.
 */
interface HealthSyncProvider {
    val devicesSupportedMetrics: Observable<Map<PairedDevice, Set<HealthRecordsMetric>>>
    val devicesSupportedMetricsInLatestVersion: Observable<Map<PairedDevice, Set<HealthRecordsMetric>>>
    val syncEnabledState: Observable<HealthSyncEnabledState>
    val syncState: Observable<HealthSyncState>
    /**
     * A device may map to a null date.
     */
    val lastSyncDates: Observable<Map<PairedDevice, Date?>>

    fun enableSync()

    fun disableSync()

    /**
     * numberOfRecordsPerRequest defaults to 50. Results come back per paired device, so one device
     * can fail while another succeeds.
     */
    fun syncHealthData(
        numberOfRecordsPerRequest: Int = 50,
        result: (Map<PairedDevice, AsyncResult<HealthSyncData, SMError>>) -> Unit,
    )
}
