/*
 * Reads ambient time logs through the data coordinator and builds statistics from them. Logs come
 * back per device as raw values. The plain log read converts each raw item to an ambient time.
 * Total and breakdown go through one private step that selects devices and converts each item to
 * statistics using the length of its interval; average is total scaled by the divider.
 */
package com.galvemex.health.component.service.ambienttime

import com.galvemex.health.MetricType
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.extension.breakdown
import com.galvemex.health.log.extension.numeric
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.RawAmbientTime
import java.time.ZoneId

/**
 * Ambient time logs, and the time spent per acoustic environment. The devices log the share of
 * each environment in an interval; the statistics turn shares into times, streaming time left out.
 */
internal interface AmbientTimeStatisticsService {
    suspend fun getAmbientTimeLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<AmbientTime>>

    suspend fun getDeviceSyncedAmbientTimeLog(offset: Int, count: Int): Map<DeviceInfo, HealthLog<AmbientTime>>

    suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, AmbientTimeStatistics>

    suspend fun average(request: HealthDataRequest, divider: Double, isCombined: Boolean): Map<DeviceInfo, AmbientTimeStatistics>

    suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        timeZoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<AmbientTimeStatistics>>
}

internal class AmbientTimeStatisticsServiceImpl(
    private val deviceManager: DeviceManager,
    private val dataCoordinator: DataCoordinator,
    private val featuresHandler: SupportedFeaturesHandler,
) : AmbientTimeStatisticsService {

    override suspend fun getAmbientTimeLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<AmbientTime>> =
        dataCoordinator.getHealthLog<RawAmbientTime>(request).mapValues { (_, log) -> log.map { it.toAmbientTime() } }

    /**
     * Reads the device-synced log under the ambient time type, with offset and count passed on
     * unchanged.
     */
    override suspend fun getDeviceSyncedAmbientTimeLog(offset: Int, count: Int): Map<DeviceInfo, HealthLog<AmbientTime>> =
        dataCoordinator.getDeviceSyncedHealthLog(MetricType.AMBIENT_TIME, offset, count)

    override suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, AmbientTimeStatistics> =
        statistics(request, isCombined).mapValues { (_, log) -> log.numeric(MetricType.AMBIENT_TIME_STATISTICS) }

    /**
     * Each device's total is scaled by 1 / divider; a divider of 7 gives a seventh of the total,
     * for example a daily average over a week.
     */
    override suspend fun average(request: HealthDataRequest, divider: Double, isCombined: Boolean) =
        total(request, isCombined).mapValues { (_, value) -> value.multiply(1 / divider) }

    override suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        timeZoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<AmbientTimeStatistics>> =
        statistics(request, isCombined).mapValues { (_, log) ->
            log.breakdown(MetricType.AMBIENT_TIME_STATISTICS, timeUnit, request.interval.interval, timeZoneId)
        }

    /**
     * Combined, only the phone-side device is kept: the first key marked isPhoneEar, else the
     * connected phone-side device. When that leaves no log, as when neither exists, every device
     * is kept. Items are converted as read, without being cut to the request range.
     */
    private suspend fun statistics(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, HealthLog<AmbientTimeStatistics>> {
        val logs = dataCoordinator.getHealthLog<RawAmbientTime>(request)
        val phoneEar = logs.keys.firstOrNull { it.isPhoneEar } ?: deviceManager.connectedPhoneEar
        val selected = if (isCombined) logs.filterKeys { it == phoneEar }.ifEmpty { logs } else logs
        // Each raw item's statistic is built with its own interval duration and keeps its context,
        // so the later bucketing still sees the item's interval.
        return selected.mapValues { (_, log) ->
            HealthLog(log.items.map { HealthLog.Item(it.value.toAmbientTimeStatistics(it.context.interval.duration), it.context) })
        }
    }

    /**
     * Rebuilds a log with each value transformed and every item's context kept, in the same order.
     */
    private fun <V : com.galvemex.health.model.log.HealthValue<V>> HealthLog<RawAmbientTime>.map(transform: (RawAmbientTime) -> V) =
        HealthLog(items.map { HealthLog.Item(transform(it.value), it.context) })
}
