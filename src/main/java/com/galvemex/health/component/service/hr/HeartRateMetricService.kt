/*
 * Serves heart rate logs and their ranges per bucket. Log reads pass straight through to the data
 * coordinator. Breakdown reads each device's log, narrows it to the phone-side device when
 * combined, and samples the items into buckets of the time unit over the request interval. For
 * each bucket it builds the lowest and highest rate per measurement mode, with an accuracy from
 * the bucket's items.
 */
package com.galvemex.health.component.service.hr

import com.galvemex.health.MetricType
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.extension.sample
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.HeartRateRange
import com.galvemex.health.model.log.HeartRateRanges
import com.galvemex.health.model.log.getAccuracy
import com.galvemex.health.utils.toDateInterval
import java.time.ZoneId

/**
 * Heart rate logs, and their ranges per time bucket.
 */
internal interface HeartRateMetricService {
    suspend fun getHeartRateLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<HeartRate>>

    suspend fun getDeviceSyncedHeartRateLog(offset: Int, count: Int): Map<DeviceInfo, HealthLog<HeartRate>>

    suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        timeZoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<HeartRateRanges>>
}

internal class HeartRateMetricServiceImpl(
    private val deviceManager: DeviceManager,
    private val dataCoordinator: DataCoordinator,
    private val featuresHandler: SupportedFeaturesHandler,
) : HeartRateMetricService {

    override suspend fun getHeartRateLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<HeartRate>> =
        dataCoordinator.getHealthLog(request)

    /**
     * Reads the device-synced log under the heart rate type, with offset and count passed on
     * unchanged.
     */
    override suspend fun getDeviceSyncedHeartRateLog(offset: Int, count: Int): Map<DeviceInfo, HealthLog<HeartRate>> =
        dataCoordinator.getDeviceSyncedHealthLog(MetricType.HEART_RATE, offset, count)

    /**
     * Per bucket, the lowest and highest heart rate of each measurement mode measured in it; a
     * bucket with no measurement has no ranges. Combined, only the phone-side device counts.
     */
    override suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        timeZoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<HeartRateRanges>> {
        // The phone-side device is the first key marked isPhoneEar, else the connected one; when
        // the filter leaves nothing, every device's log is kept.
        val logs = dataCoordinator.getHealthLog<HeartRate>(request).let { logs ->
            val phoneEar = logs.keys.firstOrNull { it.isPhoneEar } ?: deviceManager.connectedPhoneEar
            if (isCombined) logs.filterKeys { it == phoneEar }.ifEmpty { logs } else logs
        }
        val interval = request.interval.interval
        // groupBy only makes non-empty groups, so minOf and maxOf never see an empty list.
        // Example: items of one mode at 64, 71 and 58 give a range of 58 to 71.
        return logs.mapValues { (_, log) ->
            val items = log.sample(timeUnit, interval, timeZoneId).map { (bucket, bucketItems) ->
                HealthValueBreakdown.Item(
                    data = HeartRateRanges(
                        bucketItems.groupBy { it.value.measurementMode }.mapValues { (_, modeItems) ->
                            HeartRateRange(modeItems.minOf { it.value.heartRate }, modeItems.maxOf { it.value.heartRate })
                        }
                    ),
                    interval = bucket.toDateInterval(),
                    accuracy = getAccuracy(bucketItems),
                )
            }
            // The whole breakdown spans the request interval, not just the buckets that held
            // items.
            HealthValueBreakdown(items, interval.toDateInterval())
        }
    }
}
