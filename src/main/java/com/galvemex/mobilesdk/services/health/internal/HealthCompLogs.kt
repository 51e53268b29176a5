/*
 * Declares log access for the health component: synchronous reads that return a Result keyed by
 * device, and writes, metadata queries and deletes that report through a callback instead of a
 * return value. readDeviceSyncedLogs pages through synced logs with offset and count, and
 * writeLogs ties each log to an explicit DateInterval and MetricType.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.log.DeleteHealthLogOptions
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

internal interface HealthCompLogs {
    fun <T : HealthValue<T>> readLogs(request: HealthDataRequest): Result<Map<DeviceInfo, HealthLog<T>>>

    fun <T : HealthValue<T>> readDeviceSyncedLogs(
        metricType: MetricType,
        offset: Int,
        count: Int,
    ): Result<Map<DeviceInfo, HealthLog<T>>>

    fun <T : HealthValue<T>> writeLogs(
        log: HealthLog<T>,
        interval: DateInterval,
        metricType: MetricType,
        result: (Result<Unit>) -> Unit,
    )

    fun getHealthLogMetadata(
        metricType: MetricType,
        interval: DateInterval,
        result: (HealthLogMetadata) -> Unit,
    )

    /**
     * mode selects what is deleted; the callback receives null or a HealthError.
     */
    fun deleteHealthLogs(
        mode: DeleteHealthLogOptions,
        result: (HealthError?) -> Unit,
    )
}
