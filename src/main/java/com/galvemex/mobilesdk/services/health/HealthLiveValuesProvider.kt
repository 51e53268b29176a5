/*
 * Declares live reads of health metrics: a one-shot read whose callback gets a result per device,
 * and repeated observations that return an id used to stop them.
 */
package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import java.util.Date
import java.util.UUID

/**
 * Health values read live from the devices, once or repeatedly.
 */
interface HealthLiveValuesProvider {
    /**
     * Two observable maps, each giving the set of supported live metrics for every paired device.
     */
    val devicesSupportedMetrics: Observable<Map<PairedDevice, Set<HealthLiveValuesMetric>>>
    val devicesSupportedMetricsInLatestVersion: Observable<Map<PairedDevice, Set<HealthLiveValuesMetric>>>

    /**
     * The returned Result is separate from the per-device results, which event receives keyed by
     * DeviceInfo, each with its own success or error.
     */
    fun <T : HealthValue> getLiveValue(
        metric: HealthLiveValuesMetric,
        startDate: Date?,
        mode: HealthDataGroupingMode,
        event: (Map<DeviceInfo, AsyncResult<T, SMError>>) -> Unit
    ): Result<Unit, SMError>

    /**
     * On success, the returned UUID is the id to pass to stopObservingLiveValue.
     */
    fun <T : HealthValue> startObservingLiveValue(
        metric: HealthLiveValuesMetric,
        startDate: Date?,
        readIntervals: Int,
        mode: HealthDataGroupingMode,
        event: (LiveValueEvent<T>) -> Unit
    ): Result<UUID, SMError>

    fun stopObservingLiveValue(id: UUID)
}
