/*
 * Connects the SDK's HealthService to the app's health repository interfaces by turning SDK
 * callbacks into suspend results and SDK observables into state flows. When the service starts,
 * startObserving links the SDK observables to the flows declared here, applies any sync toggle
 * that was requested while the service was absent, resets every live value when the device state
 * map becomes empty, and derives syncTimeStateFlow from the last sync date and the in-progress
 * flag. Statistics and record reads go through readValueDeviceInfo with a mapper, writes and
 * deletes go through executeChange, and failures are logged by the andLogFailure helpers. Live
 * subscriptions are tracked by UUID in subscriptionUuidMap under subscriptionLock, so stopping
 * one, or stopping the service, can clear the matching live flow.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.DELAY_RE_SUBSCRIBE_TO_HEALTH_VALUES_MILLIS
import app.ixsaria.data.mappers.extractHeartRateBreakdown
import app.ixsaria.data.mappers.extractLiveWearingTimeData
import app.ixsaria.data.mappers.extractSuccessOrFailUseCaseResult
import app.ixsaria.data.mappers.extractSuccessResultOrNull
import app.ixsaria.data.mappers.toAcousticConditionMap
import app.ixsaria.data.mappers.toActivityLevelTimeMap
import app.ixsaria.data.mappers.toActivityTimeTypeMap
import app.ixsaria.data.mappers.toBreakdownTotalStatisticsTimeUnit
import app.ixsaria.data.mappers.toCaloriesData
import app.ixsaria.data.mappers.toCaloriesDataBreakdown
import app.ixsaria.data.mappers.toHealthData
import app.ixsaria.data.mappers.toHealthRecordsMetric
import app.ixsaria.data.mappers.toHealthUserProfile
import app.ixsaria.data.mappers.toInternalHealthRecords
import app.ixsaria.data.mappers.toLiveDistanceData
import app.ixsaria.data.mappers.toLiveHeartRateData
import app.ixsaria.data.mappers.toLiveStepsData
import app.ixsaria.data.mappers.toRecordsSyncData
import app.ixsaria.data.mappers.toSdkHealthRecords
import app.ixsaria.data.mappers.toStepsDataBreakdown
import app.ixsaria.data.mappers.toStreamingTimeMap
import app.ixsaria.data.mappers.toSumOfCalories
import app.ixsaria.data.mappers.toSumOfDistances
import app.ixsaria.data.mappers.toSumOfSteps
import app.ixsaria.data.mappers.toWearingTimeDataBreakdownMap
import app.ixsaria.data.mappers.toWearingTimeStatisticsMap
import app.ixsaria.data.repositories.sdkbasedrepositories.interfaces.HealthRepositoryModifier
import app.ixsaria.data.utils.fromISOtoSimpleDate
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.logger.HealthErrorReport
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.models.health.calories.CaloriesData
import app.ixsaria.domain.models.health.calories.CaloriesDataBreakdown
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.models.health.heartrate.LiveHeartRateData
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.models.health.logs.HealthRecords
import app.ixsaria.domain.models.health.records.RecordsSyncData
import app.ixsaria.domain.models.health.steps.LiveDistanceData
import app.ixsaria.domain.models.health.steps.LiveStepsData
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.domain.models.health.steps.StepsStatistics
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.domain.models.health.wearingtime.WearingTimeStatistics
import app.ixsaria.domain.models.health.wearingtime.WearingTimeType
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.health.ActivityLevelTime
import com.galvemex.mobilesdk.services.health.AmbientTimeStatistics
import com.galvemex.mobilesdk.services.health.AverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.Distance
import com.galvemex.mobilesdk.services.health.Energy
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric
import com.galvemex.mobilesdk.services.health.HealthRecordsDeleteMode
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric
import com.galvemex.mobilesdk.services.health.HealthUserProfile
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.mobilesdk.services.health.HeartRate
import com.galvemex.mobilesdk.services.health.StepCount
import com.galvemex.mobilesdk.services.health.StreamingTime
import com.galvemex.mobilesdk.services.health.UsageTime
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The default scope pairs a SupervisorJob with the dispatcher, so one failed child coroutine does
 * not cancel the others. The health service is not held directly: getServiceProvider asks the
 * injected Provider each time it is called.
 */
class HealthRepository(
    private val healthServiceProvider: Provider<HealthService>,
    coroutineDispatcher: CoroutineDispatcher,
    override val logger: AppLogger,
    override val exceptionLogger: ExceptionLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher),
) : MobileSdkComponent<HealthService>(
    HiComponent.HEALTH,
    coroutineDispatcher,
    logger,
    exceptionLogger,
    scope
),
    HiHealthMetricsRepository, HiHealthSyncRepository, HealthRepositoryModifier {
    /**
     * With replay = 1, the combine started in startObserving receives the latest value even if it
     * subscribes after the emit. combine emits nothing until every source has a value, so
     * syncTimeStateFlow stays NotSynced until this flow has been seeded.
     */
    private val isHealthSyncInProgressFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Holds a sync enable or disable that toggleHealthSync received while the service was null.
     * NOT_SET (null) means nothing is pending. startObserving reads and clears it in one
     * getAndSet, so each pending request is applied only once.
     */
    private val syncStateAvailabilityAfterConnection = AtomicReference<Boolean?>(NOT_SET)
    /**
     * Latest sync date across all devices, as reduced by getLatestDate; null until a device
     * reports a date.
     */
    private val lastSyncDateStateFlow = MutableStateFlow<Date?>(null)

    /**
     * Guards subscriptionUuidMap, which is a plain mutable map touched from SDK callbacks and
     * coroutines.
     */
    override val subscriptionLock = Any()
    /**
     * Maps each live observer UUID to its metric kind, so stopObservingLiveValue knows which live
     * flow to reset.
     */
    override val subscriptionUuidMap = mutableMapOf<UUID, LiveFitnessMetricKind>()

    /**
     * The three supported-metric lists stay empty until startObservingSupportedMetrics starts
     * filling them from the SDK.
     */
    override val supportedMetricKindsFlow = MutableStateFlow<List<FitnessMetricKind>>(emptyList())
    override val supportedLiveMetricKindsFlow: MutableStateFlow<List<LiveFitnessMetricKind>> = MutableStateFlow(emptyList())
    override val updatableLiveMetricKindsFlow: MutableStateFlow<List<LiveFitnessMetricKind>> = MutableStateFlow(emptyList())

    /**
     * Each live flow starts at its EMPTY or empty-map value. resetLiveValue puts it back there,
     * except heart rate, which gets an Error carrying the reason.
     */
    override val liveHeartRateFlow = MutableStateFlow<LiveHeartRateData>(LiveHeartRateData.EMPTY)
    override val liveCaloriesFlow = MutableStateFlow(CaloriesData.EMPTY)
    override val liveWearingTimeDataMapFlow = MutableStateFlow<Map<HiShortDeviceInfo, WearingTimeStatistics>>(emptyMap())
    override val liveAcousticConditionMapFlow = MutableStateFlow<Map<WearingTimeType, Int>>(emptyMap())
    override val liveStreamingTimeMapFlow = MutableStateFlow<Map<WearingTimeType, Int>>(emptyMap())
    override val liveStepCountFlow = MutableStateFlow(LiveStepsData.EMPTY)
    override val liveDistanceFlow = MutableStateFlow(LiveDistanceData.EMPTY)
    override val liveActivityLevelTimeFlow = MutableStateFlow<Map<StepsStatistics.ActivityTimeType, Int>>(emptyMap())

    override val deviceStatesFlow = MutableStateFlow(emptyMap<HiSide, HiState>())
    /**
     * onServiceStopped emits a fresh Any() here. Plain Any instances compare by identity, so the
     * StateFlow treats each stop as a new value and does not conflate it with the previous one.
     */
    override val liveSubscriptionsStoppedFlow = MutableStateFlow<Any?>(null)

    /**
     * True only while the component state is exactly STARTED; every other state maps to false.
     */
    override val hasServiceStartedFlow: Flow<Boolean> = componentStateFlow.map { it == app.ixsaria.domain.models.HiComponentState.STARTED }
    /** Null until the SDK's health service has said whether the hearing aids support health. */
    override val isHealthFeaturesSupported = MutableStateFlow<Boolean?>(null)

    /**
     * Raised and lowered by logDataToAnalyticsLogger around its SDK call.
     */
    override val isLogDataToAnalyticsLoggerInProgressFlow = MutableStateFlow(false)

    /**
     * Mirrors the SDK's sync-enabled state. internalSyncHealthData refuses to sync while it is
     * false.
     */
    override val isSyncEnabledStateFlow = MutableStateFlow(false)

    /**
     * Written only by the combine in startObserving, from the in-progress flag and
     * lastSyncDateStateFlow.
     */
    override val syncTimeStateFlow = MutableStateFlow<SyncTimeState>(SyncTimeState.NotSynced)

    /**
     * Returns null when the provider yields null; otherwise wraps the service in an
     * SdkServiceAdapter.
     */
    override suspend fun getServiceProvider(): ServiceAdapter<HealthService>? {
        return healthServiceProvider.get()?.let { SdkServiceAdapter(it) }
    }

    /**
     * The in-progress flag is seeded with false first, so the combine below can emit once a sync
     * date also exists. The SDK observers are started before the pending toggle is replayed. If
     * enableHealthSync or disableHealthSync again finds no service, toggleHealthSync stores the
     * request for a later start.
     */
    override fun HealthService.startObserving() {
        isHealthSyncInProgressFlow.tryEmit(false)

        observeOn(deviceStatesFlow)

        startObservingSupportedMetrics()
        startObservingSupportHealthFeatures()
        startObservingSyncDateTime()
        startObservingHealthSyncEnabledState()

        val syncEnableState = syncStateAvailabilityAfterConnection.getAndSet(NOT_SET)
        if (syncEnableState == ENABLED) {
            enableHealthSync()
        } else if (syncEnableState == DISABLED) {
            disableHealthSync()
        }

        // deviceStatesFlow is a StateFlow, so its current value arrives at once. An empty map at
        // start therefore resets every live value straight away. Later, each time the map becomes
        // empty again, all live flows are reset with CONNECTION_ERROR.
        launchInServiceScope {
            deviceStatesFlow
                .map { it.isEmpty() }
                .filter { it }
                .onEach { LiveFitnessMetricKind.entries.forEach { kind -> kind.resetLiveValue(HiFailReason.CONNECTION_ERROR) } }
                .collect()
        }

        // For example, while a sync runs (flag true), the state is Synchronizing whatever the date
        // is. When the flag drops and a date exists, the state becomes SyncedSuccess with that
        // date.
        launchInServiceScope {
            combine(
                lastSyncDateStateFlow,
                isHealthSyncInProgressFlow
            ) { lastSyncDate, isSyncing ->
                defineSyncState(isSyncing, lastSyncDate)
            }.onEach {
                syncTimeStateFlow.value = it
            }.collect()
        }
    }

    /**
     * The map is copied and cleared in one step under the lock, so no subscription can be stopped
     * twice. Because the entries are gone by the time stopObservingLiveValue runs, its remove
     * returns null and those calls only stop the SDK observers without resetting flows.
     */
    override suspend fun onServiceStopped() {
        val keysToRemove = synchronized(subscriptionLock) {
            subscriptionUuidMap.toList().also { subscriptionUuidMap.clear() }
        }
        // Destructuring the Pair takes only the UUID key.
        keysToRemove.forEach { (key) -> stopObservingLiveValue(key) }
        // Tells collectors that every live subscription has ended, so they must subscribe again
        // after a restart.
        liveSubscriptionsStoppedFlow.emit(Any())
        // Lowers the flag in case the service stopped in the middle of a sync.
        isHealthSyncInProgressFlow.emit(false)
        super.onServiceStopped()
    }

    private fun HealthService.startObservingSyncDateTime() {
        // The SDK gives a date per paired device; getLatestDate reduces that map to a single date
        // before it is stored.
        sync.lastSyncDates.observeNotNullOn(lastSyncDateStateFlow) { it.getLatestDate() }
    }

    /**
     * **Method startObservingHealthSyncEnabledState()** observes user health feature sync enabled state
     */
    private fun HealthService.startObservingHealthSyncEnabledState() {
        // syncEnabledStateFlag converts the SDK state to the Boolean that internalSyncHealthData
        // checks.
        sync.syncEnabledState.observeNotNullOn(isSyncEnabledStateFlow) { syncEnabledStateFlag(it) }
    }

    /**
     * **Method startObservingSupportHealthFeatures()** observes user health feature support state
     */
    private fun HealthService.startObservingSupportHealthFeatures() {
        // The SDK value is passed through unchanged; null SDK values are not forwarded, so the
        // flow keeps its last value.
        healthSupportedState.observeNotNullOn(isHealthFeaturesSupported) { it }
    }

    /**
     * **Method startObservingSupportedMetrics()
     * observes supported features metrics in normal and live modes**
     */
    private fun HealthService.startObservingSupportedMetrics() {
        // Feeds supportedMetricKindsFlow, which lists the metrics available for synced statistics.
        sync.devicesSupportedMetrics.observeNotNullOn(supportedMetricKindsFlow) { supportedFitnessMetricKinds(it) }

        // Feeds supportedLiveMetricKindsFlow, which lists the metrics the devices can stream live.
        liveValues.devicesSupportedMetrics.observeNotNullOn(supportedLiveMetricKindsFlow) { supportedLiveFitnessMetricKinds(it) }

        // Kinds supported in the latest version are stored separately, as
        // updatableLiveMetricKindsFlow.
        liveValues.devicesSupportedMetricsInLatestVersion.observeNotNullOn(updatableLiveMetricKindsFlow) { liveFitnessMetricKinds(it) }
    }

    /**
     * The order of the branches matters: an ongoing sync wins over a known date, and only when
     * neither applies is the state NotSynced.
     */
    fun defineSyncState(
        isSyncing: Boolean,
        lastSyncDate: Date?,
    ): SyncTimeState {
        return when {
            isSyncing -> SyncTimeState.Synchronizing
            lastSyncDate == null -> SyncTimeState.NotSynced
            else -> SyncTimeState.SyncedSuccess(lastSyncDate)
        }
    }

    /**
     * Both methods delegate to toggleHealthSync, which defers the request when the service is
     * absent.
     */
    override fun disableHealthSync(): HiActionResponse = toggleHealthSync(DISABLED)

    override fun enableHealthSync(): HiActionResponse = toggleHealthSync(ENABLED)

    override suspend fun syncHealthData(beforeSyncAction: suspend () -> Unit): UseCaseResult<List<HealthData>, HiFailReason> {
        return try {
            // The flag is raised before beforeSyncAction, so that action also counts as syncing;
            // finally lowers it on success, failure or exception. Cancellation is rethrown; any
            // other Exception from the action or the sync becomes Fail(GENERAL).
            isHealthSyncInProgressFlow.emit(true)
            beforeSyncAction()
            // The result is a Fail with no exception when sync is disabled, health is unsupported
            // or the service is null.
            internalSyncHealthData()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.pii(FunctionalArea.HEALTH, "An error occurred on sync health data", e)
            UseCaseResult.Fail(HiFailReason.GENERAL)
        } finally {
            isHealthSyncInProgressFlow.emit(false)
        }
    }

    private suspend fun internalSyncHealthData(): UseCaseResult<List<HealthData>, HiFailReason> {
        // Health support must be exactly true; null, meaning not yet reported, counts as
        // unsupported and gives DISABLED_FEATURE.
        return if (isSyncEnabledStateFlow.value && isHealthFeaturesSupported.value == true) {
            // No timeout wraps this suspension; it lasts until SyncResultCallback resumes the
            // continuation or the caller is cancelled.
            suspendCancellableCoroutine { continuation ->
                val sync = service?.sync
                if (sync != null) {
                    sync.syncHealthData(result = SyncResultCallback(continuation))
                } else {
                    // A null service resumes at once with COMPONENT_ERROR instead of waiting.
                    continuation.resume(UseCaseResult.Fail(HiFailReason.COMPONENT_ERROR))
                }
            }
        } else {
            UseCaseResult.Fail(HiFailReason.DISABLED_FEATURE)
        }
    }

    /**
     * readValueDeviceInfo takes a mapper for the SDK result and a block run on the service; the
     * block receives the SDK callback as it. GROUPED asks the SDK for one combined value rather
     * than one per device.
     */
    override suspend fun getStepsTotal(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Int, HiFailReason> {
        return readValueDeviceInfo({ it.toSumOfSteps }) {
            statistics.getTotal(
                HealthStatisticsMetric.STEP_COUNT,
                DateInterval(startDate, endDate),
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    /**
     * Uses the same summing mapper as the total, but asks the SDK for the average per DAY over the
     * interval.
     */
    override suspend fun getStepsAverage(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Int, HiFailReason> {
        return readValueDeviceInfo({ it.toSumOfSteps }) {
            statistics.getAverage(
                HealthStatisticsMetric.STEP_COUNT,
                DateInterval(startDate, endDate),
                AverageStatisticsTimeUnit.DAY,
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    override suspend fun getDistanceTotal(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Int, HiFailReason> {
        // The distance sum is mapped to an Int, like the step results.
        return readValueDeviceInfo({ it.toSumOfDistances() }) {
            statistics.getTotal(
                HealthStatisticsMetric.DISTANCE,
                DateInterval(startDate, endDate),
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    override suspend fun getDistanceAverage(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Int, HiFailReason> {
        return readValueDeviceInfo({ it.toSumOfDistances() }) {
            statistics.getAverage(
                HealthStatisticsMetric.DISTANCE,
                DateInterval(startDate, endDate),
                AverageStatisticsTimeUnit.DAY,
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    /**
     * Daily average activity-level time, mapped to a map keyed by ActivityTimeType.
     */
    override suspend fun getStepsActivityTimeMap(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Map<StepsStatistics.ActivityTimeType, Int>, HiFailReason> {
        return readValueDeviceInfo({ it.toActivityTimeTypeMap() }) {
            statistics.getAverage(
                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME,
                DateInterval(startDate, endDate),
                AverageStatisticsTimeUnit.DAY,
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    override suspend fun getAcousticConditionMap(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Map<WearingTimeType, Int>, HiFailReason> {
        // Ambient time statistics, averaged per day, are mapped to a map of WearingTimeType to
        // Int.
        return readValueDeviceInfo({ it.toAcousticConditionMap() }) {
            statistics.getAverage(
                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS,
                DateInterval(startDate, endDate),
                AverageStatisticsTimeUnit.DAY,
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    override suspend fun getStreamingTimeMap(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Map<WearingTimeType, Int>, HiFailReason> {
        // Same averaging as the acoustic condition map, but for STREAMING_TIME.
        return readValueDeviceInfo({ it.toStreamingTimeMap() }) {
            statistics.getAverage(
                HealthStatisticsMetric.STREAMING_TIME,
                DateInterval(startDate, endDate),
                AverageStatisticsTimeUnit.DAY,
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    /**
     * The breakdown is built by a StepsBreakdownMapper given the same start and end dates as the
     * request interval.
     */
    override suspend fun getStepsBreakdown(
        period: HealthTimePeriod,
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<StepsDataBreakdown, HiFailReason> {
        return getMetricBreakdown<StepCount, StepsDataBreakdown>(
            HealthStatisticsMetric.STEP_COUNT,
            period,
            HealthDataGroupingMode.GROUPED,
            DateInterval(startDate, endDate)
        ) { StepsBreakdownMapper(startDate, endDate)(it) }
    }

    /**
     * inline with reified T lets callers choose the SDK value type, such as StepCount or Energy,
     * that is used for HealthStatisticsBreakdown<T>. The period is converted to an SDK time unit
     * using the locale's startOfWeek, so weekly buckets begin on that day.
     */
    private suspend inline fun <reified T : HealthValue, R> getMetricBreakdown(
        metric: HealthStatisticsMetric,
        period: HealthTimePeriod,
        mode: HealthDataGroupingMode,
        dateInterval: DateInterval,
        crossinline mapper: (Map<DeviceInfo, HealthStatisticsBreakdown<T>>) -> R,
    ): UseCaseResult<R, HiFailReason> {
        return readValueDeviceInfo<HealthStatisticsBreakdown<T>, R>(
            { mapper(it) }
        ) {
            statistics.getBreakdownTotal(
                metric,
                dateInterval,
                period.toBreakdownTotalStatisticsTimeUnit(startOfWeek),
                mode,
                it
            )
        }
    }

    override suspend fun getHealthRecordsSyncData(
        fitnessMetricKind: FitnessMetricKind,
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<RecordsSyncData, HiFailReason> {
        // Unlike the other reads, this one waits at most responseTimeout (3 seconds). A callback
        // that arrives after the timeout resumes a cancelled continuation, which
        // kotlinx.coroutines ignores.
        val response = withTimeoutOrNull(responseTimeout) {
            suspendCancellableCoroutine<UseCaseResult<RecordsSyncData, HiFailReason>> { continuation ->
                val records = service?.records
                if (records != null) {
                    records.getRecordsAvailability(
                        fitnessMetricKind.toHealthRecordsMetric(),
                        DateInterval(startDate, endDate)
                    ) { result ->
                        continuation.resume(UseCaseResult.Success(result.toRecordsSyncData()))
                    }
                } else {
                    // A null records service resumes at once with Fail(GENERAL) and sends a
                    // NullServiceReport.
                    continuation.resume(
                        generalResultFailAndLogError(
                            HealthErrorReport.NullServiceReport(HEALTH_RECORDS_AVAILABILITY_WHEN_SERVICE_IS_NULL)
                        )
                    )
                }
            }
        }
        // A null response here means only the timeout fired; the report records the component and
        // device states at that moment.
        return response ?: getRecordsAvailabilityTimeoutErrorWithLog()
    }

    override suspend fun getAverageWearingTimeStatistics(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Map<HiShortDeviceInfo, WearingTimeStatistics>, HiFailReason> {
        // INDIVIDUAL keeps one value per device, which toWearingTimeStatisticsMap keys by
        // HiShortDeviceInfo.
        return readValueDeviceInfo({ it.toWearingTimeStatisticsMap() }) {
            statistics.getAverage(
                HealthStatisticsMetric.USAGE_TIME,
                DateInterval(startDate, endDate),
                AverageStatisticsTimeUnit.DAY,
                HealthDataGroupingMode.INDIVIDUAL,
                it
            )
        }
    }

    override suspend fun getWearingTimeBreakdown(
        period: HealthTimePeriod,
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Map<HiShortDeviceInfo, WearingTimeDataBreakdown>, HiFailReason> {
        // Also INDIVIDUAL, so the breakdown stays per device, as it does for the wearing time
        // averages.
        return getMetricBreakdown<UsageTime, Map<HiShortDeviceInfo, WearingTimeDataBreakdown>>(
            HealthStatisticsMetric.USAGE_TIME,
            period,
            HealthDataGroupingMode.INDIVIDUAL,
            DateInterval(startDate, endDate)
        ) { WearingTimeBreakdownMapper(startDate, endDate)(it) }
    }

    override suspend fun getCaloriesAverage(
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<CaloriesData, HiFailReason> {
        return readValueDeviceInfo({ it.toSumOfCalories() }) {
            statistics.getAverage(
                HealthStatisticsMetric.ENERGY,
                DateInterval(startDate, endDate),
                AverageStatisticsTimeUnit.DAY,
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    override suspend fun getCaloriesBreakdown(
        period: HealthTimePeriod,
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<CaloriesDataBreakdown, HiFailReason> {
        // Calories breakdown over ENERGY, built by a CaloriesBreakdownMapper with the request
        // dates.
        return getMetricBreakdown<Energy, CaloriesDataBreakdown>(
            HealthStatisticsMetric.ENERGY,
            period,
            HealthDataGroupingMode.GROUPED,
            DateInterval(startDate, endDate)
        ) { CaloriesBreakdownMapper(startDate, endDate)(it) }
    }

    override suspend fun getHeartRateBreakdownMap(
        period: HealthTimePeriod,
        startDate: Date,
        endDate: Date,
    ): UseCaseResult<Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>, HiFailReason> {
        // An empty SDK map gives an empty result. Otherwise every HeartRateMeasurementMode gets an
        // entry, each extracted from the same map.
        return readValueDeviceInfo({ heartRateMap ->
            if (heartRateMap.isNotEmpty()) {
                HeartRateMeasurementMode.entries.associateWith { heartRateMode ->
                    heartRateMap.extractHeartRateBreakdown(heartRateMode)
                }
            } else {
                emptyMap()
            }
        }) {
            statistics.getBreakdownTotal(
                HealthStatisticsMetric.HEART_RATE_STATISTICS,
                DateInterval(startDate, endDate),
                period.toBreakdownTotalStatisticsTimeUnit(startOfWeek),
                HealthDataGroupingMode.GROUPED,
                it
            )
        }
    }

    /**
     * @return The list of available time periods for the requested FitnessMetricCategory.
     */
    override suspend fun getTimePeriods(category: FitnessMetricCategory): UseCaseResult<List<HealthTimePeriod>, HiFailReason> {
        // All four categories currently offer every HealthTimePeriod. The when is exhaustive with
        // no else, so a new category will not compile until it is listed here.
        return when (category) {
            FitnessMetricCategory.WEARING_TIME,
            FitnessMetricCategory.DAILY_STEPS,
            FitnessMetricCategory.HEART_RATE,
            FitnessMetricCategory.CALORIES ->
                UseCaseResult.Success(HealthTimePeriod.entries)
        }
    }

    override suspend fun writeRecords(
        metricKind: FitnessMetricKind,
        internalRecords: HealthRecords<*>,
        startDate: Date,
        endDate: Date,
    ): HiActionResponse {
        // it is the completion callback that executeChange passes to the SDK call; a Fail result
        // is logged by andLogFailure.
        return executeChange {
            records.writeRecords(
                metricKind.toHealthRecordsMetric(),
                internalRecords.toSdkHealthRecords(),
                DateInterval(startDate, endDate),
                it
            )
        }.andLogFailure {
            "Failed to write Health Records. Reason: $it"
        }
    }

    override suspend fun readDeviceSyncedRecords(
        metricKind: FitnessMetricKind,
        offset: Int,
        count: Int,
    ): UseCaseResult<HealthRecords<out app.ixsaria.domain.models.health.logs.HealthValue>, HiFailReason> {
        return readValueDeviceInfo({ it.toInternalHealthRecords() }) {
            // offset and count go to the SDK unchanged, to read the synced records one page at a
            // time.
            records.readSyncedRecords(metricKind.toHealthRecordsMetric(), offset, count, it)
        }.andLogFailure { "Failed to read Health Records. Reason: $it" }
    }

    override suspend fun initObservingLiveStepCount(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        // A failed subscription is retried once after DELAY_RE_SUBSCRIBE_TO_HEALTH_VALUES_MILLIS,
        // and the second result is returned whether it succeeds or not.
        return waitForServiceToBecomeObservable {
            startObservingLiveStepCount(startDate, interval).takeIf { it is UseCaseResult.Success } ?: run {
                delay(DELAY_RE_SUBSCRIBE_TO_HEALTH_VALUES_MILLIS)
                startObservingLiveStepCount(startDate, interval)
            }
        }
    }

    override suspend fun initObservingLiveDistance(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return waitForServiceToBecomeObservable {
            startObservingLiveDistance(startDate, interval).takeIf { it is UseCaseResult.Success } ?: run {
                delay(DELAY_RE_SUBSCRIBE_TO_HEALTH_VALUES_MILLIS)
                startObservingLiveDistance(startDate, interval)
            }
        }
    }

    override suspend fun initObservingLiveActivityLevelTime(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return waitForServiceToBecomeObservable {
            startObservingLiveActivityLevelTime(startDate, interval).takeIf { it is UseCaseResult.Success } ?: run {
                delay(DELAY_RE_SUBSCRIBE_TO_HEALTH_VALUES_MILLIS)
                startObservingLiveActivityLevelTime(startDate, interval)
            }
        }
    }

    override suspend fun initObservingLiveCalories(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return waitForServiceToBecomeObservable {
            // Unlike steps, distance, activity and heart rate, calories are subscribed without a
            // retry. A failed payload emits CaloriesData.EMPTY.
            observeLiveValue<Energy>(
                HealthLiveValuesMetric.ENERGY,
                startDate,
                interval
            ) { liveEvent ->
                val caloriesData = liveEvent.payload.extractSuccessResultOrNull()?.toCaloriesData() ?: CaloriesData.EMPTY
                liveCaloriesFlow.tryEmit(caloriesData)
            }
        }
    }

    override suspend fun initObservingLiveHeartRate(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return waitForServiceToBecomeObservable {
            startObservingLiveHeartRate(startDate, interval).takeIf { it is UseCaseResult.Success } ?: run {
                delay(DELAY_RE_SUBSCRIBE_TO_HEALTH_VALUES_MILLIS)
                startObservingLiveHeartRate(startDate, interval)
            }
        }
    }

    override suspend fun updateUserHealthProfile(userHealthProfile: UserHealthProfile): HiActionResponse {
        // userProfile.updateUserProfile gets no callback here.
        return executeChange {
            userProfile.updateUserProfile(userHealthProfile.toHealthUserProfile())
        }
    }

    override suspend fun writeUserHealthProfileHistory(userHealthProfiles: List<UserHealthProfile>): HiActionResponse {
        return executeChange {
            // The map is keyed by date, so two profiles with the same effective date keep only the
            // later one in list order.
            val resultMap = buildMap<Date, HealthUserProfile?> {
                userHealthProfiles.forEach { profile ->
                    val effectiveDate = profile.createdOnUtc?.fromISOtoSimpleDate() ?: Date()
                    // An empty profile is written as a null entry for its date rather than being
                    // skipped.
                    val healthProfile = profile.takeIf { !it.isEmptyProfile() }?.toHealthUserProfile()
                    this[effectiveDate] = healthProfile
                }
            }
            userProfile.writeUserProfileHistory(resultMap, it)
        }.andLogFailure { "Failed to write User Profile history. Reason: $it" }
    }

    override suspend fun initObservingLiveWearingTime(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return waitForServiceToBecomeObservable {
            // INDIVIDUAL keeps one value per device for the live wearing time, as the average
            // statistics do.
            observeLiveValue<UsageTime>(
                HealthLiveValuesMetric.USAGE_TIME,
                startDate,
                interval,
                HealthDataGroupingMode.INDIVIDUAL
            ) { liveEvent ->
                val newMap = liveEvent.payload.extractLiveWearingTimeData { map ->
                    map.toWearingTimeStatisticsMap()
                }
                liveWearingTimeDataMapFlow.tryEmit(newMap)
            }
        }
    }

    override suspend fun initObservingLiveAcousticCondition(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return waitForServiceToBecomeObservable {
            observeLiveValue<AmbientTimeStatistics>(
                HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS,
                startDate,
                interval
            ) { liveEvent ->
                liveEvent.payload.extractSuccessResultOrNull()?.let { statistics ->
                    val acousticConditionMap = statistics.toAcousticConditionMap()
                    liveAcousticConditionMapFlow.tryEmit(acousticConditionMap)
                }
            }
        }
    }

    override suspend fun initObservingLiveStreamingTime(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return waitForServiceToBecomeObservable {
            // Same pattern as acoustic condition: only successful payloads update the streaming
            // time map.
            observeLiveValue<StreamingTime>(
                HealthLiveValuesMetric.STREAMING_TIME,
                startDate,
                interval
            ) { liveEvent ->
                liveEvent.payload.extractSuccessResultOrNull()?.let { statistics ->
                    val streamingTimeMap = statistics.toStreamingTimeMap()
                    liveStreamingTimeMapFlow.tryEmit(streamingTimeMap)
                }
            }
        }
    }

    private fun startObservingLiveStepCount(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        // A failed payload emits LiveStepsData.EMPTY, so stale steps are cleared rather than kept.
        return observeLiveValue<StepCount>(
            HealthLiveValuesMetric.STEP_COUNT,
            startDate,
            interval
        ) { liveEvent ->
            val stepsData = liveEvent.payload.extractSuccessResultOrNull()?.toLiveStepsData()
                ?: LiveStepsData.EMPTY
            liveStepCountFlow.tryEmit(stepsData)
        }
    }

    private fun startObservingLiveDistance(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return observeLiveValue<Distance>(
            HealthLiveValuesMetric.DISTANCE,
            startDate,
            interval
        ) { liveEvent ->
            liveEvent.payload.extractSuccessResultOrNull()?.let { data ->
                liveDistanceFlow.tryEmit(data.toLiveDistanceData())
            }
        }
    }

    private fun startObservingLiveActivityLevelTime(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return observeLiveValue<ActivityLevelTime>(
            HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME,
            startDate,
            interval
        ) { liveEvent ->
            liveEvent.payload.extractSuccessResultOrNull()?.let {
                liveActivityLevelTimeFlow.tryEmit(it.toActivityLevelTimeMap())
            }
        }
    }

    private fun startObservingLiveHeartRate(
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return observeLiveValue<HeartRate>(
            HealthLiveValuesMetric.HEART_RATE,
            startDate,
            interval
        ) { liveEvent ->
            val rateData = liveEvent.payload.extractSuccessOrFailUseCaseResult { heartRate ->
                heartRate.toLiveHeartRateData()
            }.run {
                // CONNECTION_ERROR and DEVICE_IS_CHARGING become an Error the UI can show; every
                // other failure reason gives EMPTY.
                when (this) {
                    is UseCaseResult.Fail -> when (failReason) {
                        HiFailReason.CONNECTION_ERROR, HiFailReason.DEVICE_IS_CHARGING -> {
                            LiveHeartRateData.Error(failReason)
                        }

                        else -> LiveHeartRateData.EMPTY
                    }

                    is UseCaseResult.Success -> data
                }
            }
            liveHeartRateFlow.tryEmit(rateData)
        }
    }

    override fun stopObservingLiveValue(observerId: UUID): HiActionResponse {
        // The whole stop runs under the lock, so the map cannot change between the SDK stop and
        // the removal.
        synchronized(subscriptionLock) {
            return try {
                // With a null service the SDK stop is skipped, but the UUID is still removed and
                // its flow reset.
                service?.liveValues?.stopObservingLiveValue(observerId)
                val metricKindToReset = subscriptionUuidMap.remove(observerId)
                if (metricKindToReset != null) {
                    // Only the stopped kind's flow is reset, with GENERAL; heart rate shows that
                    // reason in its Error.
                    metricKindToReset.resetLiveValue(HiFailReason.GENERAL)
                }
                HiActionResponse.Success
            } catch (e: Throwable) {
                logger.pii(FunctionalArea.HEALTH, "An error occurred on stop live value observation", e)
                HiActionResponse.Fail()
            }
        }
    }

    override suspend fun deleteHealthDataRecords(isDeviceReboot: Boolean): HiActionResponse {
        return executeChange {
            // All carries the reboot flag on to the SDK delete mode.
            records.deleteRecords(HealthRecordsDeleteMode.All(isDeviceReboot), it)
        }.andLogFailure { "Failed to delete health records data from SDK. Reason: $it" }
    }

    override suspend fun deleteAllData(): HiActionResponse {
        return executeChange {
            // Inside the executeChange block this one-argument call goes to the service's
            // deleteAllData, not to this zero-argument override.
            deleteAllData(it)
        }.andLogFailure { "Failed to delete all health data from SDK. Reason: $it" }
    }

    override suspend fun deleteCurrentUserProfile(): HiActionResponse {
        return executeChange {
            // The SDK call takes no callback, so the callback is completed right after it with
            // Success; any exception is left to executeChange.
            userProfile.deleteCurrentUserProfile()
            it(AsyncResult.Success(Unit))
        }
    }

    override suspend fun deleteHealthProfileHistory(preserveCurrentHealthProfile: Boolean): HiActionResponse {
        return executeChange {
            userProfile.deleteUserProfileHistory(preserveCurrentHealthProfile, it)
        }.andLogFailure { "Failed to delete health profile history from SDK. Reason: $it" }
    }

    override suspend fun refreshLiveStepCount(startDate: Date): HiActionResponse {
        // fetchLiveValue takes the SDK metric, start date, target flow, a text label and an
        // extractor. A null from the extractor means the SDK result was a failure.
        return fetchLiveValue(
            metricKind = HealthLiveValuesMetric.STEP_COUNT,
            startDate = startDate,
            flow = liveStepCountFlow,
            type = "value step count",
            extractData = { stepsMap -> stepsMap.extractSuccessResultOrNull<StepCount>()?.toLiveStepsData() }
        )
    }

    override suspend fun refreshLiveDistance(startDate: Date): HiActionResponse {
        return fetchLiveValue(
            metricKind = HealthLiveValuesMetric.DISTANCE,
            startDate = startDate,
            flow = liveDistanceFlow,
            type = "live distance",
            extractData = { distanceMap -> distanceMap.extractSuccessResultOrNull<Distance>()?.toLiveDistanceData() }
        )
    }

    override suspend fun refreshLiveWearingTime(startDate: Date): HiActionResponse {
        // Positional arguments: the fourth is the flow, and the trailing lambda turns per-device
        // usage time into the wearing time map.
        return fetchLiveValue(
            HealthLiveValuesMetric.USAGE_TIME,
            startDate,
            HealthDataGroupingMode.INDIVIDUAL,
            liveWearingTimeDataMapFlow,
            "live wearing time"
        ) { usageTimeMap ->
            usageTimeMap.extractLiveWearingTimeData { infoUsageTimeMap ->
                infoUsageTimeMap.toWearingTimeStatisticsMap()
            }
        }
    }

    override suspend fun refreshLiveAcousticCondition(startDate: Date): HiActionResponse {
        return fetchLiveValue(
            metricKind = HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS,
            startDate = startDate,
            flow = liveAcousticConditionMapFlow,
            type = "acoustic condition",
            extractData = { acousticConditionMap ->
                acousticConditionMap.extractSuccessResultOrNull<AmbientTimeStatistics>()?.toAcousticConditionMap()
            }
        )
    }

    override suspend fun refreshLiveStreamingTime(startDate: Date): HiActionResponse {
        return fetchLiveValue(
            metricKind = HealthLiveValuesMetric.STREAMING_TIME,
            startDate = startDate,
            flow = liveStreamingTimeMapFlow,
            type = "streaming time",
            extractData = { streamingTimeMap ->
                streamingTimeMap.extractSuccessResultOrNull<StreamingTime>()?.toStreamingTimeMap()
            }
        )
    }

    override suspend fun refreshLiveCalories(startDate: Date): HiActionResponse {
        return fetchLiveValue(
            metricKind = HealthLiveValuesMetric.ENERGY,
            startDate = startDate,
            flow = liveCaloriesFlow,
            type = "calories",
            extractData = { energyMap -> energyMap.extractSuccessResultOrNull<Energy>()?.toCaloriesData() }
        )
    }

    /**
     * Different countries and cultures have different week start days,
     * so the first day of the week is taken from the default locale.
     */
    val startOfWeek: Int get() {
        // Calendar's constants: for example SUNDAY (1) in a US locale and MONDAY (2) in many
        // European ones.
        return Calendar.getInstance().firstDayOfWeek
    }

    /**
     * Heart rate gets an Error carrying reason; every other kind goes back to its EMPTY value or
     * an empty map. The when covers every kind, so a new kind must be added here.
     */
    fun LiveFitnessMetricKind.resetLiveValue(reason: HiFailReason) {
        when (this) {
            LiveFitnessMetricKind.ACTIVITY_LEVEL_TIME -> liveActivityLevelTimeFlow.tryEmit(emptyMap())
            LiveFitnessMetricKind.DISTANCE -> liveDistanceFlow.tryEmit(LiveDistanceData.EMPTY)
            LiveFitnessMetricKind.STEPS -> liveStepCountFlow.tryEmit(LiveStepsData.EMPTY)
            LiveFitnessMetricKind.WEARING_TIME -> liveWearingTimeDataMapFlow.tryEmit(emptyMap())
            LiveFitnessMetricKind.CALORIES -> liveCaloriesFlow.tryEmit(CaloriesData.EMPTY)
            LiveFitnessMetricKind.HEART_RATE -> liveHeartRateFlow.tryEmit(LiveHeartRateData.Error(reason))
            LiveFitnessMetricKind.AMBIENT_TIME -> liveAcousticConditionMapFlow.tryEmit(emptyMap())
            LiveFitnessMetricKind.STREAMING_TIME -> liveStreamingTimeMapFlow.tryEmit(emptyMap())
        }
    }

    override suspend fun logDataToAnalyticsLogger(): HiActionResponse {
        // The flag is raised before the call and lowered once the callback result arrives; there
        // is no timeout, so it stays true until the SDK answers or the caller is cancelled. A null
        // analytics service resolves to Fail(GENERAL) at once.
        isLogDataToAnalyticsLoggerInProgressFlow.emit(true)
        try {
            val response = suspendCancellableCoroutine<HiActionResponse> { continuation ->
                val analytics = service?.analytics
                if (analytics != null) {
                    // A null error means success; any non-null error becomes Fail(GENERAL).
                    analytics.logDataToAnalyticsLogger { error ->
                        continuation.resume(
                            if (error == null) {
                                HiActionResponse.Success
                            } else {
                                HiActionResponse.Fail(HiFailReason.GENERAL)
                            }
                        )
                    }
                } else {
                    continuation.resume(HiActionResponse.Fail(HiFailReason.GENERAL))
                }
            }

            return response
        } finally {
            isLogDataToAnalyticsLoggerInProgressFlow.emit(false)
        }
    }

    /**
     * Finds the latest sync date among the sync dates of the health supported devices,
     * which may differ from each other.
     * @return The latest sync date, or null if no device has one
     */
    private fun Map<PairedDevice, Date?>.getLatestDate(): Date? {
        // For example, {left: d1, right: null} gives d1. An empty map or one with only null dates
        // gives null.
        return values.filterNotNull().maxOrNull()
    }

    /**
     * **Method toggleHealthSync()** enable and disable health sync feature in HealthService
     * @param enable - the state of the health sync feature.
     * @return HiActionResponse.Success or HiActionResponse.Fail
     */
    private fun toggleHealthSync(enable: Boolean): HiActionResponse {
        return try {
            val healthService = service
            // With no service the request is stored for startObserving, and Success is returned
            // although nothing has been applied yet.
            if (healthService == null) {
                // A second call before the service starts overwrites the first, so only the last
                // request is applied.
                syncStateAvailabilityAfterConnection.set(enable)
            } else if (enable) {
                healthService.sync.enableSync()
            } else {
                healthService.sync.disableSync()
            }
            HiActionResponse.Success
        } catch (e: Throwable) {
            logger.pii(FunctionalArea.HEALTH, "An error occurred on toggle ($enable) health sync", e)
            // The description includes the exception message; no fail reason is passed.
            HiActionResponse.Fail(description = "An error occurred on toggle health sync: ${e.message}")
        }
    }

    companion object {
        /**
         * null stands for no pending toggle; ENABLED is true and DISABLED is false, so the Boolean
         * passed to toggleHealthSync can be stored as it is.
         */
        val NOT_SET: Boolean? = null
        const val DISABLED = false
        const val ENABLED = !DISABLED

        const val HEALTH_RECORDS_AVAILABILITY_WHEN_SERVICE_IS_NULL =
            "Failed to get Health Records availability. Reason: health service is null"

        /**
         * Bounds only the records availability request in getHealthRecordsSyncData.
         */
        val responseTimeout = 3.seconds
    }

    /**
     * Logs through exceptionLogger only on Fail and returns the same response, so it can be
     * chained after executeChange.
     */
    private fun HiActionResponse.andLogFailure(errorMessage: (HiFailReason) -> String): HiActionResponse {
        if (this is HiActionResponse.Fail) {
            exceptionLogger.logMessage(errorMessage(this.reason))
        }
        return this
    }

    /**
     * Same as the HiActionResponse version, for UseCaseResult; a Success passes through without
     * logging.
     */
    private fun <T : Any?, E : Any> UseCaseResult<T, E>.andLogFailure(errorMessage: (E) -> String): UseCaseResult<T, E> {
        if (this is UseCaseResult.Fail) {
            exceptionLogger.logMessage(errorMessage(this.failReason))
        }
        return this
    }

    /**
     * Sends the report, then returns Fail(GENERAL) for the caller to resume with or return.
     */
    private fun generalResultFailAndLogError(errorReport: ErrorReport): UseCaseResult.Fail<HiFailReason> {
        val fail = UseCaseResult.Fail(HiFailReason.GENERAL)
        exceptionLogger.sendReport(errorReport)
        return fail
    }

    private suspend fun <T> getRecordsAvailabilityTimeoutErrorWithLog(): UseCaseResult<T, HiFailReason> {
        // Reads the current component state and device states only to put them in the timeout
        // report message.
        val componentState = componentStateFlow.first()
        val state = deviceStatesFlow.value
        val message = """
            Time out to get Health Records availability.
            Health service state: $componentState.
            Devices side,state values: $state
                """.trimIndent()
        return generalResultFailAndLogError(
            HealthErrorReport.GetRecordsTimeoutReport(message)
        )
    }
}
