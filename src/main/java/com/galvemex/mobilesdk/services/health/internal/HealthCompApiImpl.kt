/*
 * Wraps one HealthComponent built at construction and exposes its data sync and health services
 * through the HealthCompApi interface. Each overridden member forwards to syncService or
 * healthService, so results, callbacks and errors come back from those services unchanged. Sync
 * control, sync state and analytics logging go to syncService, while profiles, statistics, live
 * values and logs go to healthService. Properties initialize in declaration order, so the
 * repository glue, then the component, then the two services must exist before the exposed
 * observables are read from them.
 */
package com.galvemex.mobilesdk.services.health.internal

import android.content.Context
import android.os.Handler

import com.galvemex.health.MetricType
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.component.HealthComponent
import com.galvemex.health.component.HealthComponentConfiguration
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.device.model.Device
import com.galvemex.health.log.AverageStatisticsTimeUnit
import com.galvemex.health.log.DeleteHealthLogOptions
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.profile.HealthProfile
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

import java.util.Date
import java.util.UUID

/**
 * The constructor is declared to throw InterruptedException, so Java callers that build this class
 * must catch or declare it.
 */
internal class HealthCompApiImpl @Throws(InterruptedException::class) constructor(
    context: Context,
    handler: Handler,
    infoRepository: InfoRepositoryForwardCompatibilityDecorator,
    analyticsLogger: HealthAnalyticsLogger,
    debugLogger: HealthDebugLoggerAdapter,
    analyticsConsentProvider: AnalyticsConsentProvider,
    healthDevices: Set<Device>,
    healthComponentConfiguration: HealthComponentConfiguration,
) : HealthCompApi {
    companion object {
        /**
         * Height limits in centimetres, public constants for callers.
         */
        const val MIN_HEIGHT_CM = 1.0
        const val MAX_HEIGHT_CM = 1000.0

        /**
         * Weight limits in kilograms, public constants for callers.
         */
        const val MIN_WEIGHT_KG = 1.0
        const val MAX_WEIGHT_KG = 1000.0

        private const val ONE_DAY_IN_MS = 86400000
        /**
         * Computed on every read, one day before the profile's latest allowed birth date: if
         * maxBirthDate() is epoch ms 1,000,000,000,000, this returns Date(999,913,600,000).
         */
        val youngestDob: Date
            get() = Date(HealthProfile.maxBirthDate().time - ONE_DAY_IN_MS)
    }

    /**
     * Must be declared before component, which receives it; moving it below would pass a
     * not-yet-initialized value.
     */
    private val infoDb = InfoDbGlueHealth(infoRepository)
    private val component =
        HealthComponent(
            context,
            handler,
            healthDevices,
            infoDb,
            debugLogger,
            analyticsLogger,
            analyticsConsentProvider,
            healthComponentConfiguration,
        )
    /**
     * Both service handles are read once from the component, and every forwarding method below
     * uses these same instances.
     */
    private val syncService = component.dataSyncService
    private val healthService = component.healthService

    /**
     * These overrides are read once at construction, so they keep the objects the services
     * returned then rather than looking them up on each access.
     */
    override val lastSyncDates = syncService.lastSyncDates
    override val syncState = syncService.syncProgressState
    override val syncEnabledState = syncService.syncEnabledState
    override val devicesSupportedLiveMetrics = healthService.devicesSupportedLiveMetrics
    override val devicesSupportedLiveMetricsInLatestVersion =
        healthService.devicesLatestAvailableLiveMetrics
    override val devicesSupportedSyncMetrics = syncService.devicesSupportedMetrics
    override val devicesSupportedSyncMetricsInLatestVersion =
        syncService.devicesLatestAvailableMetrics

    /**
     * Sync is switched on by writing an enabled state to syncService; syncEnabledState reflects
     * the change through the service.
     */
    override fun enableSync() {
        syncService.setSyncEnabledState(SyncEnabledState.ENABLED)
    }

    override fun disableSync() {
        syncService.setSyncEnabledState(SyncEnabledState.DISABLED)
    }

    /**
     * numberOfRecordsPerRequest sets the batch size, and the callback receives one Result per
     * device, so a failure on one device does not hide the logs of another.
     */
    override fun syncHealthData(
        numberOfRecordsPerRequest: Int,
        result: (Map<DeviceInfo, Result<HealthLogs>>) -> Unit,
    ) {
        syncService.sync(numberOfRecordsPerRequest, result)
    }

    /**
     * The getter always reads healthService.userProfile, so the value seen is whatever the service
     * holds, not the stored field.
     */
    override var profile: HealthProfile? = null
        get() = healthService.userProfile
        set(value) {
            healthService.userProfile = value
            field = value
        }

    override fun getHealthProfile(date: Date): HealthProfile? =
        healthService.getHealthProfile(date)

    /**
     * When preserveCurrentProfile is true, the current profile is asked to survive the deletion;
     * the callback gets null or a HealthError.
     */
    override fun deleteHealthProfileHistory(
        preserveCurrentProfile: Boolean,
        result: (HealthError?) -> Unit,
    ) {
        healthService.deleteHealthProfileHistory(preserveCurrentProfile) {
            result(it)
        }
    }

    override fun writeHealthProfileHistory(
        history: Map<Date, HealthProfile>,
        result: (HealthError?) -> Unit,
    ) {
        healthService.writeHealthProfileHistory(history) {
            result(it)
        }
    }

    /**
     * Statistics calls return synchronously; isCombined selects a combined value instead of
     * separate per-device values in the resulting map.
     */
    override fun <T : HealthValue<T>> total(
        type: MetricType,
        interval: DateInterval,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, T>> = healthService.total(type, interval, isCombined)

    override fun <T : HealthValue<T>> average(
        type: MetricType,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, T>> = healthService.average(type, interval, timeUnit, isCombined)

    override fun <T : HealthValue<T>> breakdown(
        type: MetricType,
        timeUnit: TimeUnit,
        interval: DateInterval,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, HealthValueBreakdown<T>>> =
        healthService.breakdown(type, timeUnit, interval, isCombined = isCombined)

    /**
     * Two overloads exist; this one has no start date, while the next one passes from to read the
     * live value since that date.
     */
    @Throws(InterruptedException::class)
    override fun <T : HealthValue<T>> getLiveValue(
        isCombined: Boolean,
        type: MetricType,
        subscription: Subscription<T>,
    ): HealthError? =
        healthService.getLiveValue(isCombined = isCombined, type = type, subscription = subscription)

    @Throws(InterruptedException::class)
    override fun <T : HealthValue<T>> getLiveValue(
        from: Date,
        isCombined: Boolean,
        type: MetricType,
        subscription: Subscription<T>,
    ): HealthError? = healthService.getLiveValue(from, isCombined, type, subscription)

    /**
     * The UUID inside a successful Result is the only handle that stopLiveValueObserving accepts
     * to end this observation.
     */
    @Throws(InterruptedException::class)
    override fun <T : HealthValue<T>> startLiveValueObserving(
        request: HealthLiveDataRequest,
        subscription: Subscription<T>,
    ): Result<UUID> = healthService.startLiveValueObserving(request, subscription)

    @Throws(InterruptedException::class)
    override fun stopLiveValueObserving(id: UUID) {
        healthService.stopLiveValueObserving(id)
    }

    /**
     * The generic T is fixed by the caller's expected result type; healthService decides what the
     * request returns.
     */
    override fun <T : HealthValue<T>> readLogs(request: HealthDataRequest): Result<Map<DeviceInfo, HealthLog<T>>> =
        healthService.getHealthLog(request)

    /**
     * offset and count page through logs that devices have synced, for example offset 20 with
     * count 10 asks for the third page of ten.
     */
    override fun <T : HealthValue<T>> readDeviceSyncedLogs(
        metricType: MetricType,
        offset: Int,
        count: Int,
    ): Result<Map<DeviceInfo, HealthLog<T>>> =
        healthService.getDeviceSyncedHealthLog(metricType, offset, count)

    /**
     * The service callback is wrapped so that its Result<Unit> reaches the caller unchanged.
     */
    override fun <T : HealthValue<T>> writeLogs(
        log: HealthLog<T>,
        interval: DateInterval,
        metricType: MetricType,
        result: (Result<Unit>) -> Unit,
    ) {
        healthService.writeHealthLog(log, interval, metricType) {
            result(it)
        }
    }

    override fun getHealthLogMetadata(
        metricType: MetricType,
        interval: DateInterval,
        result: (HealthLogMetadata) -> Unit,
    ) {
        healthService.getHealthLogMetadata(metricType, interval, result)
    }

    override fun deleteHealthLogs(
        mode: DeleteHealthLogOptions,
        result: (HealthError?) -> Unit,
    ) {
        healthService.deleteHealthLog(mode, result)
    }

    /**
     * Deletes through healthService; the callback gets null or the HealthError that was raised.
     */
    override fun deleteAllData(result: (HealthError?) -> Unit) {
        healthService.deleteAllData(result)
    }

    /**
     * This reports HealthError, while HealthAnalyticsProviderImpl goes through HealthCompAnalytics
     * and converts its errors to SMError.
     */
    override fun logDataToAnalyticsLogger(
        payloadSize: Int,
        requestSize: Int,
        error: (HealthError?) -> Unit,
    ) {
        syncService.logDataToAnalyticsLogger(payloadSize, requestSize, error)
    }
}
