/*
 * Declares suspending reads of health logs, each returning one log per device, where the caller's
 * HealthValue type sets the kind of values in every log.
 */
package com.galvemex.health.data

import com.galvemex.health.MetricType
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

interface HealthLogReader {
    suspend fun <T: HealthValue<T>> getHealthLog(request: HealthDataRequest) : Map<DeviceInfo, HealthLog<T>>

    suspend fun <T: HealthValue<T>> getDeviceSyncedHealthLog(type: MetricType, offset: Int, count: Int): Map<DeviceInfo, HealthLog<T>>
}
