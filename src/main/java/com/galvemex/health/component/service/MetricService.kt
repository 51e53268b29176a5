package com.galvemex.health.component.service

import com.galvemex.health.MetricType
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.extensions.isCropable
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.extension.breakdown
import com.galvemex.health.log.extension.numeric
import com.galvemex.health.log.extension.rationItemsValue
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import java.time.ZoneId

/**
 * Logs and statistics of one kind of health value.
 */
internal interface IMetricService<T : HealthValue<T>> {
    /** The stored values of the request's devices, cut to its time range. */
    suspend fun getCroppedHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>>

    suspend fun getDeviceSyncedHealthLog(type: MetricType, offset: Int, count: Int): Map<DeviceInfo, HealthLog<T>>

    /** The sum over the request's time range, per device, or for the phone-side device alone when combined. */
    suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, T>

    /** The total divided by [divider], the number of averaging units in the range. */
    suspend fun average(request: HealthDataRequest, divider: Double, isCombined: Boolean): Map<DeviceInfo, T>

    suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        timeZoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<T>>
}

/**
 * Logs and statistics of a kind of health value read as it is stored.
 */
internal open class MetricService<T : HealthValue<T>>(
    protected val deviceManager: DeviceManager,
    protected val dataCoordinator: DataCoordinator,
    protected val featuresHandler: SupportedFeaturesHandler,
) : IMetricService<T> {

    override suspend fun getCroppedHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> {
        val logs = dataCoordinator.getHealthLog<T>(request)
        if (request.isUnboundTimeRange || !request.type.isCropable) return logs
        val interval = request.interval.interval
        return logs.mapValues { (_, log) -> log.rationItemsValue(interval) }
    }

    override suspend fun getDeviceSyncedHealthLog(type: MetricType, offset: Int, count: Int): Map<DeviceInfo, HealthLog<T>> =
        dataCoordinator.getDeviceSyncedHealthLog(type, offset, count)

    override suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, T> =
        combine(getCroppedHealthLog(request), isCombined).mapValues { (_, log) -> log.numeric(request.type) }

    override suspend fun average(request: HealthDataRequest, divider: Double, isCombined: Boolean): Map<DeviceInfo, T> =
        total(request, isCombined).mapValues { (_, value) -> value.multiply(1 / divider) }

    override suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        timeZoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<T>> =
        combine(dataCoordinator.getHealthLog<T>(request), isCombined).mapValues { (_, log) ->
            log.breakdown(request.type, timeUnit, request.interval.interval, timeZoneId)
        }

    /**
     * Combined statistics count each value once, from the phone-side device; without one, or
     * not combined, every device keeps its own.
     */
    protected fun <V> combine(byDevice: Map<DeviceInfo, V>, isCombined: Boolean): Map<DeviceInfo, V> {
        if (!isCombined) return byDevice
        val phoneEar = byDevice.keys.firstOrNull { it.isPhoneEar } ?: deviceManager.connectedPhoneEar
        return byDevice.filterKeys { it == phoneEar }.ifEmpty { byDevice }
    }
}
