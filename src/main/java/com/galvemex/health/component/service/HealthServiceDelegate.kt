package com.galvemex.health.component.service

import com.galvemex.health.MetricType
import com.galvemex.health.component.exception.UnexpectedApiCallException
import com.galvemex.health.component.service.ambienttime.AmbientTimeStatisticsService
import com.galvemex.health.component.service.ambienttime.AmbientTimeStatisticsServiceImpl
import com.galvemex.health.component.service.energy.EnergyService
import com.galvemex.health.component.service.hr.HeartRateMetricService
import com.galvemex.health.component.service.hr.HeartRateMetricServiceImpl
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.FeatureSuppressedException
import com.galvemex.health.features.HealthComponentConfig
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.utils.DateTimeUtils
import com.galvemex.health.utils.getDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import kotlin.jvm.JvmStatic

/**
 * Class handles the remaining functionality for all metric services like [MetricService].
 */
internal class HealthServiceDelegate constructor(
    val services: Map<MetricType, IMetricService<*>>,
    private val heartRateService: HeartRateMetricService,
    private val ambientTimeStatisticsService: AmbientTimeStatisticsService,
    private val configs: HealthComponentConfig = HealthComponentConfig
) {

    /**
     * Get raw health log for requested metric type.
     *
     * @param request Data request.
     *
     * @return A map of health log.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : HealthValue<T>> getHealthLog(
        request: HealthDataRequest
    ): Map<DeviceInfo, HealthLog<T>> =
        runBlocking {

            // The support check runs before the suppression check, so a metric with neither a
            // direct handler nor a registered service always fails with
            // UnexpectedApiCallException, even when it is also suppressed.
            checkIsMetricSupportedByApi(request.type, OperationType.HealthLog)
            checkIsMetricSuppressed(request.type)

            // Direct handlers take precedence over the services map. The cast is unchecked because
            // T is erased, so the caller must ask for the value type that matches request.type, or
            // the mismatch only shows when the values are read.
            when (request.type) {
                MetricType.HEART_RATE -> heartRateService.getHeartRateLog(request)
                MetricType.AMBIENT_TIME -> ambientTimeStatisticsService.getAmbientTimeLog(request)
                else -> services[request.type]?.getCroppedHealthLog(request)
            } as Map<DeviceInfo, HealthLog<T>>
        }

    /**
     * Get raw health log that has been synced from device storage.
     *
     * @param metricType Requested metric type.
     * @param offset     Start offset of the synced log.
     * @param count      Number of entries to receive.
     *
     * @return A map of health log.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        metricType: MetricType,
        offset: Int,
        count: Int,
    ): Map<DeviceInfo, HealthLog<T>> =
        runBlocking {

            checkIsMetricSupportedByApi(metricType, OperationType.HealthLog)
            checkIsMetricSuppressed(metricType)

            when (metricType) {
                MetricType.HEART_RATE -> heartRateService.getDeviceSyncedHeartRateLog(
                    offset,
                    count
                )
                MetricType.AMBIENT_TIME -> ambientTimeStatisticsService.getDeviceSyncedAmbientTimeLog(
                    offset,
                    count
                )
                else -> services[metricType]?.getDeviceSyncedHealthLog(
                    metricType,
                    offset,
                    count
                )
            } as Map<DeviceInfo, HealthLog<T>>
        }

    /**
     * Get total for the requested metric.
     *
     * @param request Request for specified metric.
     * @param isCombined Flag if service should handle combined metric service call.
     *
     * @return A health result, which contains a map of total health log.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : HealthValue<T>> total(
        request: HealthDataRequest,
        isCombined: Boolean
    ): Map<DeviceInfo, T> = runBlocking {

        checkIsMetricSupportedByApi(request.type, OperationType.Total)
        checkIsMetricSuppressed(request.type)

        // AMBIENT_TIME_STATISTICS is also registered in services by create(), but this branch
        // means its total never reaches that MetricService. Only operations without a direct
        // branch here, such as the health log, use the registered service.
        when (request.type) {
            MetricType.AMBIENT_TIME_STATISTICS -> ambientTimeStatisticsService.total(
                request,
                isCombined
            )
            else -> services[request.type]?.total(request, isCombined)
        } as Map<DeviceInfo, T>
    }

    /**
     * Get average for the requested metric.
     *
     * @param request Request for specified metric.
     * @param isCombined Flag if service should handle combined metric service call.
     *
     * @return A health result, which contains a map of average health log.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : HealthValue<T>> average(
        request: HealthDataRequest,
        isCombined: Boolean,
        divider: Double
    ): Map<DeviceInfo, T> = runBlocking {

        checkIsMetricSupportedByApi(request.type, OperationType.Average)
        checkIsMetricSuppressed(request.type)

        when (request.type) {
            MetricType.AMBIENT_TIME_STATISTICS -> ambientTimeStatisticsService.average(
                request = request,
                divider = divider,
                isCombined = isCombined
            )
            else -> services[request.type]?.average(request, divider, isCombined)
        } as Map<DeviceInfo, T>
    }

    /**
     * Get breakdown for the requested metric.
     *
     * @param request Request for specified metric.
     * @param timeUnit Level of sub summaries.
     * @param timeZoneId Time zone ID for clarifying correct start and end of day.
     * @param isCombined Flag if service should handle combined metric service call.
     *
     * @return A health result, which contains a map of [HealthValueBreakdown] of a health log.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : HealthValue<T>> breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        timeZoneId: ZoneId,
        isCombined: Boolean
    ): Map<DeviceInfo, HealthValueBreakdown<T>> =
        runBlocking {

            checkIsMetricSupportedByApi(request.type, OperationType.Breakdown)
            checkIsMetricSuppressed(request.type)

            // The type is checked on the original request and dispatched on the normalized one.
            // This works only because normalization changes the time range and never the metric
            // type.
            val normalizedRequest = normalizeBreakdownRequest(request, timeUnit, timeZoneId)

            // HEART_RATE_STAT and AMBIENT_TIME_STATISTICS both receive the week-normalized
            // request, the same as registered services.
            when (normalizedRequest.type) {
                MetricType.HEART_RATE_STAT -> heartRateService.breakdown(
                    normalizedRequest,
                    timeUnit,
                    timeZoneId,
                    isCombined
                )
                MetricType.AMBIENT_TIME_STATISTICS -> ambientTimeStatisticsService.breakdown(
                    normalizedRequest,
                    timeUnit,
                    timeZoneId,
                    isCombined
                )
                else -> services[normalizedRequest.type]?.breakdown(
                    normalizedRequest,
                    timeUnit,
                    timeZoneId,
                    isCombined
                )
            } as Map<DeviceInfo, HealthValueBreakdown<T>>
    }

    private fun normalizeBreakdownRequest(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        timeZoneId: ZoneId
    ): HealthDataRequest {
        // Only week breakdowns are widened to whole weeks, using the configured first day of week
        // in the given zone. Other time units pass the request through unchanged, so their range
        // must already line up with their buckets.
        return when (timeUnit) {
            is TimeUnit.Week -> {
                val weekInterval = DateTimeUtils.createWeekNormalizeInterval(
                    interval = request.interval.interval,
                    dayOfWeek = timeUnit.firstDayOfWeek.toDayOfWeek(),
                    zoneId = timeZoneId
                )

                // The builder copies every other field of the request, so the metric type and
                // remaining settings are kept and only the time range is replaced.
                request.toBuilder().setTimeRange(
                    start = getDate(weekInterval.start),
                    end = getDate(weekInterval.end)
                ).build()
            }
            else -> request
        }
    }

    private fun checkIsMetricSuppressed(type: MetricType) {
        if (configs.isMetricSuppressed(type)) {
            throw FeatureSuppressedException()
        }
    }

    /**
     * Checks if metric service is either registered within 'services' map or
     * supported directly by this API for the given operation type.
     *
     * @param metricType Metric type that should be checked.
     * @param operationType Operation type which is checked.
     */
    private fun checkIsMetricSupportedByApi(
        metricType: MetricType,
        operationType: OperationType
    ) {
        // This when has to list every OperationType and must stay in step with the direct branches
        // in the public methods. A metric accepted here without a matching branch or service would
        // reach a null result in the cast.
        val isSupportedByApi =  when (operationType) {
            OperationType.HealthLog ->
                metricType == MetricType.HEART_RATE ||
                        metricType == MetricType.AMBIENT_TIME
            OperationType.Total, OperationType.Average ->
                metricType == MetricType.AMBIENT_TIME_STATISTICS
            OperationType.Breakdown ->
                metricType == MetricType.HEART_RATE_STAT ||
                        metricType == MetricType.AMBIENT_TIME_STATISTICS
        }

        // A metric counts as supported as soon as it is a key in the map. Registration alone is
        // enough, and no check is made per operation.
        val hasService = services[metricType] != null

        if (!isSupportedByApi && !hasService) {
            throw UnexpectedApiCallException()
        }
    }

    /**
     * Private enum that only picks which direct-handler list applies. Adding a value breaks the
     * exhaustive when until that value is given a list.
     */
    private enum class OperationType {
        HealthLog,
        Total,
        Average,
        Breakdown
    }

    /**
     * Each metric gets its own service instance, and all instances share the same device manager,
     * data coordinator and features handler.
     */
    companion object {
        /**
         * Create HealthServiceDelegate with the default metric services.
         */
        @JvmStatic
        fun create(deviceManager: DeviceManager, dataCoordinator: DataCoordinator, featuresHandler: SupportedFeaturesHandler): HealthServiceDelegate =
            HealthServiceDelegate(
                mapOf(
                    MetricType.USAGE_TIME to UsageTimeService(
                        deviceManager, dataCoordinator, featuresHandler),
                    MetricType.STEP_COUNT to MetricService(
                        deviceManager, dataCoordinator, featuresHandler),
                    MetricType.DISTANCE to MetricService(
                        deviceManager, dataCoordinator, featuresHandler),
                    MetricType.AMBIENT_TIME_STATISTICS to MetricService(
                        deviceManager, dataCoordinator, featuresHandler),
                    MetricType.STREAMING_TIME to MetricService(
                        deviceManager, dataCoordinator, featuresHandler),
                    MetricType.ENERGY to EnergyService(
                        deviceManager, dataCoordinator, featuresHandler),
                    MetricType.ACTIVITY_LEVEL_TIME to MetricService(
                        deviceManager, dataCoordinator, featuresHandler),
                ),
                HeartRateMetricServiceImpl(
                    deviceManager, dataCoordinator, featuresHandler),
                AmbientTimeStatisticsServiceImpl(
                    deviceManager, dataCoordinator, featuresHandler),
            )
    }
}
