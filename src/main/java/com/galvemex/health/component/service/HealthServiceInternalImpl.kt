/*
 * Exposes the health service's public operations by checking arguments, handing the work to the
 * delegate, data coordinator, live value manager, profile service and sync controller, and turning
 * their exceptions into HealthError values. Statistics and log reads run on the caller's thread
 * and return Result, while writes and deletes are launched on the dispatcher and report through
 * completion callbacks. Live value calls block the caller with runBlocking until the live value
 * manager answers. From construction until dispose, an observer of the sync enabled state deletes
 * all health logs whenever sync becomes disabled. dispose ends live observing, drops the event
 * listeners and unregisters that observer.
 */
package com.galvemex.health.component.service

import androidx.annotation.VisibleForTesting
import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.component.exception.IllegalDeviceSetException
import com.galvemex.health.component.exception.InvalidDateException
import com.galvemex.health.component.exception.InvalidDateIntervalException
import com.galvemex.health.component.exception.NoHealthProfileException
import com.galvemex.health.component.exception.SyncDisabledException
import com.galvemex.health.component.exception.UnexpectedApiCallException
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.NoPhoneEarDeviceException
import com.galvemex.health.component.service.live.manager.LiveValueManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.component.service.sync.SyncController
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncSettingsManager
import com.galvemex.health.component.service.sync.state.isDisabled
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.extensions.messageOrEmpty
import com.galvemex.health.features.FeatureSuppressedException
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.AverageStatisticsTimeUnit
import com.galvemex.health.log.DeleteHealthLogOptions
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.log.calculateDivider
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.DateTimeUtils
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.ObserverToken
import java.time.ZoneId
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher runs every launched block; the other collaborators get the work, and this class
 * adds the argument checks, the error mapping and the order of delete steps.
 */
internal class HealthServiceInternalImpl(
    private val dispatcher: CoroutineDispatcher,
    @VisibleForTesting
    internal val coordinator: DataCoordinator,
    private val syncSettingsManager: SyncSettingsManager,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val healthServiceDelegate: HealthServiceDelegate,
    private val healthProfileService: HealthProfileService,
    @VisibleForTesting
    internal val liveValueManager: LiveValueManager,
    private val deviceManager: DeviceManager,
    private val syncController: SyncController,
) : HealthServiceInternal, CoroutineScope {
    /**
     * Set to true only by dispose; no method here reads it.
     */
    override var disposed: Boolean = false
        private set

    /**
     * Each access builds a new Job, so every launch gets its own parent job, and nothing here
     * cancels work that is already launched, not even dispose.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + Job()

    /**
     * Declared before the token below so the lambda is already set when it is registered; moving
     * it after the token would hand register a null reference. The deletion's HealthError result
     * is dropped, so a failed delete here is never reported.
     */
    private val syncEnabledStateObserver: (SyncEnabledState) -> Unit = { syncEnabledState ->
        if (syncEnabledState.isDisabled) {
            launch {
                deleteAllHealthLogs()
            }
        }
    }
    /**
     * Registered during construction and unregistered only in dispose.
     */
    private val syncEnabledStateObserverToken: ObserverToken =
        syncSettingsManager.syncEnabledState.register(syncEnabledStateObserver)

    /**
     * A plain mutable set, so adding the same listener twice keeps one entry, and the delete
     * methods notify listeners in the order they were added.
     */
    private val healthServiceEventListeners = mutableSetOf<HealthServiceEventListener>()

    /**
     * An interval whose start is later than its end fails before the delegate is called and maps
     * to IncorrectDateInterval; any exception from the delegate also becomes a Failure.
     */
    override fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Result<Map<DeviceInfo, HealthLog<T>>> =
        try {
            checkInterval(request.interval)
            Result.Success(healthServiceDelegate.getHealthLog(request))
        } catch (throwable: Throwable) {
            Result.Failure(resolveHealthError(throwable))
        }

    override fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        metricType: MetricType,
        offset: Int,
        count: Int,
    ): Result<Map<DeviceInfo, HealthLog<T>>> =
        try {
            // Offset is checked first, so offset = -1 with count = -1 reports only the offset
            // message; zero is accepted for both.
            if (offset < 0) {
                Result.Failure(
                    HealthError.InvalidArgument(
                        HealthError.InvalidArgumentReason.OutOfRange(
                            message = "Offset can't be less than 0 but was $offset",
                        ),
                    ),
                )
            } else if (count < 0) {
                Result.Failure(
                    HealthError.InvalidArgument(
                        HealthError.InvalidArgumentReason.OutOfRange(
                            message = "Count can't be less than 0 but was $count",
                        ),
                    ),
                )
            } else {
                // Both values are at least zero here, and the delegate gets them unchanged.
                Result.Success(healthServiceDelegate.getDeviceSyncedHealthLog(metricType, offset, count))
            }
        } catch (throwable: Throwable) {
            Result.Failure(resolveHealthError(throwable))
        }

    override fun <T : HealthValue<T>> writeHealthLog(
        log: HealthLog<T>,
        interval: DateInterval,
        metricType: MetricType,
        completion: (Result<Unit>) -> Unit,
    ) {
        // The completion always receives an Unsupported failure, on the dispatcher and not on the
        // caller's thread; the log, interval and type are never read.
        launch {
            // Writing health logs from external sources is not supported.
            completion(Result.Failure(HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)))
        }
    }

    override fun getHealthLogMetadata(
        type: MetricType,
        interval: DateInterval,
        completion: (HealthLogMetadata) -> Unit,
    ) {
        // launch returns before the block runs, so the "after launch" message can appear before
        // the two messages from inside the block.
        logD("HealthServiceInternalImpl", DebugMessage.publicMessage("getHealthLogMetadata: before launch"))
        launch {
            logD(
                "HealthServiceInternalImpl",
                DebugMessage.publicMessage("getHealthLogMetadata: in launch, before completion"),
            )
            // No interval check is made here, unlike total, average and breakdown; the raw
            // interval from the DateInterval goes to the coordinator as it is.
            val logMetadata = coordinator.getHealthLogMetadata(type, interval.interval)
            completion(logMetadata)
            logD(
                "HealthServiceInternalImpl",
                DebugMessage.publicMessage("getHealthLogMetadata: in launch, after completion"),
            )
        }
        logD("HealthServiceInternalImpl", DebugMessage.publicMessage("getHealthLogMetadata: after launch"))
    }

    override fun deleteHealthLog(
        options: DeleteHealthLogOptions,
        completion: (HealthError?) -> Unit,
    ) {
        // The completion gets null on success or the HealthError from the chosen delete path,
        // always from inside the launched coroutine.
        launch(
            block = {
                completion(
                    when (options) {
                        is DeleteHealthLogOptions.All ->
                            if (options.rebootDevices) deleteAllHealthLogsWithReboot() else deleteAllHealthLogs()
                        // Only cancels pending sync and clears legacy records; it notifies no
                        // listeners, unlike the other two paths.
                        DeleteHealthLogOptions.UnknownStartDate -> deleteHealthLogsWithUnknownStartDate()
                    },
                )
            },
        )
    }

    @Deprecated("This method is deprecated")
    override fun deleteHealthLog(completion: (HealthError?) -> Unit) {
        // The block is empty and the completion is never invoked.
        launch {
            // Deleting health logs through this call is not supported.
        }
    }

    /**
     * Builds a request covering just the interval's start and end, and isCombined tells the
     * delegate whether to merge devices; results are keyed by DeviceInfo.
     */
    override fun <T : HealthValue<T>> total(
        type: MetricType,
        interval: DateInterval,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, T>> =
        try {
            checkInterval(interval)
            val request =
                HealthDataRequest
                    .Builder(type)
                    .setTimeRange(interval.start, interval.end)
                    .build()
            Result.Success(
                healthServiceDelegate.total(request, isCombined),
            )
        } catch (throwable: Throwable) {
            Result.Failure(resolveHealthError(throwable))
        }

    /**
     * Matches total, except the delegate also gets a divider that AverageStatisticsTimeUnit
     * computes from the time unit and the interval.
     */
    override fun <T : HealthValue<T>> average(
        type: MetricType,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, T>> =
        try {
            checkInterval(interval)
            val request =
                HealthDataRequest
                    .Builder(type)
                    .setTimeRange(interval.start, interval.end)
                    .build()
            // Computed only after the interval check passes, so calculateDivider never sees a
            // start later than its end from this path.
            val divider = timeUnit.calculateDivider(interval)
            Result.Success(
                healthServiceDelegate.average(
                    request,
                    isCombined,
                    divider,
                ),
            )
        } catch (throwable: Throwable) {
            Result.Failure(resolveHealthError(throwable))
        }

    /**
     * The time zone and time unit go to the delegate unchanged; this method only checks the
     * interval and maps errors.
     */
    override fun <T : HealthValue<T>> breakdown(
        type: MetricType,
        timeUnit: TimeUnit,
        interval: DateInterval,
        timeZoneId: ZoneId,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, HealthValueBreakdown<T>>> =
        try {
            checkInterval(interval)
            val request =
                HealthDataRequest
                    .Builder(type)
                    .setTimeRange(interval.start, interval.end)
                    .build()
            Result.Success(
                healthServiceDelegate.breakdown(
                    request,
                    timeUnit,
                    timeZoneId,
                    isCombined,
                ),
            )
        } catch (throwable: Throwable) {
            Result.Failure(resolveHealthError(throwable))
        }

    /**
     * Blocks the calling thread until the live value manager returns. The date is checked before
     * sync, so a future date with sync disabled reports IncorrectDateInterval and not
     * SyncDisabled. Returns null unless an exception is mapped to an error.
     */
    override fun <T : HealthValue<T>> getLiveValue(
        from: Date,
        isCombined: Boolean,
        type: MetricType,
        subscription: Subscription<T>,
    ): HealthError? =
        runBlocking {
            try {
                checkFromDate(from)
                checkLiveValueSyncEnabledState(syncSettingsManager.isSyncEnabled())
                liveValueManager.getLiveValue(
                    from,
                    isCombined,
                    type,
                    subscription,
                )
            } catch (throwable: Throwable) {
                resolveLiveObservingHealthError(throwable)
            }
        }

    /**
     * Uses the same checks and order as getLiveValue; on success the manager's Result is returned
     * unchanged, and any exception becomes a Failure through the live error mapping.
     */
    override fun <T : HealthValue<T>> startLiveValueObserving(
        request: HealthLiveDataRequest,
        subscription: Subscription<T>,
    ): Result<UUID> =
        runBlocking {
            try {
                checkFromDate(request.from)
                checkLiveValueSyncEnabledState(syncSettingsManager.isSyncEnabled())
                liveValueManager.startLiveValueObserving(
                    request,
                    subscription,
                )
            } catch (throwable: Throwable) {
                Result.Failure(resolveLiveObservingHealthError(throwable))
            }
        }

    /**
     * Blocks until the manager finishes, and exceptions are not caught here.
     */
    override fun stopLiveValueObserving(subscriber: UUID) {
        runBlocking {
            liveValueManager.stopLiveValueObserving(subscriber)
        }
    }

    override val devicesSupportedLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>
        get() = supportedFeaturesHandler.supportedLiveMetrics

    override val devicesLatestAvailableLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>
        get() = supportedFeaturesHandler.latestAvailableLiveMetrics

    /**
     * Reads and writes pass straight to the profile service, so null handling is whatever it
     * applies.
     */
    override var userProfile: HealthProfile?
        get() = healthProfileService.userProfile
        set(value) {
            healthProfileService.userProfile = value
        }

    override fun getHealthProfile(date: Date): HealthProfile? =
        healthProfileService.getHealthProfile(date)

    override fun getHealthProfileHistory(completion: (Map<Date, HealthProfile>?) -> Unit) {
        healthProfileService.getHealthProfileHistory(completion)
    }

    override fun writeHealthProfileHistory(
        history: Map<Date, HealthProfile>,
        completion: (HealthError?) -> Unit,
    ) {
        healthProfileService.writeHealthProfileHistory(history, completion)
    }

    override fun deleteHealthProfileHistory(
        preserveCurrentProfile: Boolean,
        completion: (HealthError?) -> Unit,
    ) {
        healthProfileService.deleteHealthProfileHistory(preserveCurrentProfile, completion)
    }

    /**
     * Cancels any pending sync, clears all stored data, stores the current devices
     * and resets the sync state to its default.
     */
    override fun deleteAllData(completion: (HealthError?) -> Unit) {
        // Pending sync is cancelled before the data is cleared. Any exception stops the remaining
        // steps, so if clearAllData throws, the current devices are not stored again and the sync
        // state is not reset; the error message goes into InternalFailure. Unlike
        // deleteAllHealthLogs, no event listeners are notified.
        launch {
            val error = try {
                syncController.cancelPendingSync()
                coordinator.clearAllData()
                deviceManager.storeCurrentDevices()
                syncController.dropSyncStateToDefault()
                null
            } catch (throwable: Exception) {
                HealthError.InternalFailure(throwable.messageOrEmpty())
            }
            completion(error)
        }
    }

    override fun dispose() {
        // The live value manager is disposed first and the caller is blocked until it finishes;
        // only then are listeners cleared and the sync observer removed, and last of all the
        // disposed flag is set.
        runBlocking {
            liveValueManager.dispose()
        }
        healthServiceEventListeners.clear()
        syncEnabledStateObserverToken.unregister()
        disposed = true
    }

    override fun addEventListener(eventListener: HealthServiceEventListener) {
        healthServiceEventListeners.add(eventListener)
    }

    override fun removeEventListener(eventListener: HealthServiceEventListener) {
        healthServiceEventListeners.remove(eventListener)
    }

    /**
     * Rejects only dates after the end-of-day value that DateTimeUtils gives for the current
     * moment, so with that value at the end of today, any time today is accepted and any time
     * tomorrow is rejected.
     */
    private fun checkFromDate(date: Date) {
        val currentDate = DateTimeUtils.getEndOfDay(Date())
        if (date > currentDate) {
            throw InvalidDateException("Dispatched date: $date can't be less then $currentDate")
        }
    }

    /**
     * An interval with equal start and end passes, so a zero-length interval reaches the delegate.
     */
    private fun checkInterval(interval: DateInterval) {
        if (interval.start > interval.end) {
            throw InvalidDateIntervalException(
                "Dispatched interval's start date: ${interval.start} must be less than end: ${interval.end}",
            )
        }
    }

    /**
     * Takes the flag as a parameter, so the caller reads the sync settings at call time and this
     * throws SyncDisabledException when it is false.
     */
    private fun checkLiveValueSyncEnabledState(isSyncEnabled: Boolean) {
        if (!isSyncEnabled) {
            throw SyncDisabledException()
        }
    }

    /**
     * Used for statistics and log reads. Exception types that are not listed, including
     * cancellation and plain runtime errors, fall to InternalFailure with the exception's message
     * or an empty string.
     */
    private fun resolveHealthError(th: Throwable): HealthError =
        when (th) {
            is InvalidDateException, is InvalidDateIntervalException -> {
                HealthError.InvalidArgument(HealthError.InvalidArgumentReason.IncorrectDateInterval)
            }

            is FeatureSuppressedException -> {
                HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
            }

            is UnexpectedApiCallException -> {
                // The live mapping sends this same exception to Unsupported, so the two mappings
                // differ here.
                HealthError.InvalidArgument(HealthError.InvalidArgumentReason.IncorrectHealthValue)
            }

            is NoHealthProfileException -> {
                HealthError.StatisticsFailure(HealthError.StatisticsFailureReason.NoHealthProfile)
            }

            else -> {
                HealthError.InternalFailure(th.messageOrEmpty())
            }
        }

    /**
     * Used for live value calls. FeatureSuppressedException has no branch here, so it becomes
     * InternalFailure, unlike in resolveHealthError, and NoHealthProfileException becomes a live
     * failure and not a statistics failure.
     */
    private fun resolveLiveObservingHealthError(th: Throwable): HealthError {
        return when (th) {
            is InvalidDateException, is InvalidDateIntervalException -> {
                HealthError.InvalidArgument(HealthError.InvalidArgumentReason.IncorrectDateInterval)
            }

            is UnexpectedApiCallException, is IllegalDeviceSetException -> {
                HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
            }

            is NoPhoneEarDeviceException -> {
                HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.NoPhoneEarDevice)
            }

            is SyncDisabledException -> {
                HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.SyncDisabled)
            }

            is NoHealthProfileException -> {
                HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.NoHealthProfile)
            }

            else -> {
                HealthError.InternalFailure(th.messageOrEmpty())
            }
        }
    }

    /**
     * Called by the sync-disabled observer and by deleteHealthLog with All and no reboot.
     * Listeners are notified only after the coordinator deletes the logs, and an exception from
     * any step, including a listener, becomes InternalFailure and skips the listeners that come
     * after it.
     */
    @VisibleForTesting
    internal suspend fun deleteAllHealthLogs(): HealthError? =
        try {
            syncController.cancelPendingSync()
            coordinator.deleteHealthLogs()
            healthServiceEventListeners.forEach { it.onHealthLogsDeletedAsync() }
            null
        } catch (throwable: Exception) {
            HealthError.InternalFailure(throwable.messageOrEmpty())
        }

    @VisibleForTesting
    internal suspend fun deleteAllHealthLogsWithReboot(): HealthError? {
        if (deviceManager.getDisconnectedDevices().isNotEmpty()) {
            return HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.NotConnected)
        }
        // Only failures in these two steps are reported; once the logs are deleted, the method
        // returns null.
        try {
            syncController.cancelPendingSync()
            coordinator.deleteHealthLogs()
        } catch (throwable: Exception) {
            return HealthError.InternalFailure(throwable.messageOrEmpty())
        }

        // Failures while turning off sync, notifying listeners or rebooting are ignored.
        runCatching {
            deviceManager.turnOffSyncForAllKnownDevices()
            healthServiceEventListeners.forEach {
                it.onHealthLogsDeleted()
            }
            coordinator.rebootDevices()
        }
        return null
    }

    @VisibleForTesting
    internal suspend fun deleteHealthLogsWithUnknownStartDate(): HealthError? {
        return try {
            syncController.cancelPendingSync()
            coordinator.clearLegacyHealthRecords()
            null
        } catch (throwable: Exception) {
            HealthError.InternalFailure(throwable.messageOrEmpty())
        }
    }
}
