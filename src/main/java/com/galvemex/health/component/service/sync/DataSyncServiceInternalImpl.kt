/*
 * Coordinates data sync and analytics logging across the devices the device manager knows, and
 * keeps the global sync switch, the per-device sync flags and the data manager's operation
 * switches in step. The public entry points launch coroutines on the given dispatcher. sync and
 * logDataToAnalyticsLogger each join the other's job recorded at launch time, and
 * setSyncEnabledState queues every change behind the previous one. Sequence numbers fetched
 * through DeviceSynchronizer build up in SynchronizedDataKeeper and are written with store() after
 * each batch. A disable requested while a sync is running is held in disableSyncCompletion and
 * applied when that sync finishes.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.analytics.HealthAnalyticsLogger
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.common.Result
import com.galvemex.health.common.isSuccess
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.component.service.analyticslogging.DeviceAnalyticsLogger
import com.galvemex.health.component.service.sync.state.LastSyncDatesProvider
import com.galvemex.health.component.service.sync.state.MutableSyncProgressStateManager
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncProgressState
import com.galvemex.health.component.service.sync.state.SyncSettingsManager
import com.galvemex.health.component.service.sync.state.executeBetweenStates
import com.galvemex.health.component.service.sync.state.isDisabled
import com.galvemex.health.datalogging.HealthSchemasHelper
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.extensions.reduceDataLoggingResults
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.storage.isInitialAnalyticsSkipped
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.observable.Observable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * Tag passed to every logD/logE call in this class.
 */
private const val DATA_SYNC_SERVICE_INTERNAL_TAG = "DataSyncServiceInternal"

/**
 * The last three constructor parameters default to helpers built from the same storage, data
 * manager and consent instances, so the class and its helpers work on shared objects.
 */
internal class DataSyncServiceInternalImpl(
    private val dispatcher: CoroutineDispatcher,
    internal val dataStorage: DataStorage,
    internal val deviceManager: DeviceManager,
    internal val deviceDataManager: DeviceDataManager,
    internal val syncSettingsManager: SyncSettingsManager,
    private val syncProgressStateManager: MutableSyncProgressStateManager,
    private val lastSyncDatesProvider: LastSyncDatesProvider,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val schemaConsentService: SchemaConsentService,
    analyticsLogger: HealthAnalyticsLogger,
    logCacheStateManager: HealthLogCacheStateManager,
    transactionExecutor: TransactionExecutor,
    internal val deviceSynchronizer: DeviceSynchronizer = DeviceSynchronizer(
        dataStorage,
        deviceDataManager,
        logCacheStateManager,
        supportedFeaturesHandler
    ),
    internal val deviceAnalyticsLogger: DeviceAnalyticsLogger = DeviceAnalyticsLogger(
        deviceDataManager,
        schemaConsentService,
        analyticsLogger,
    ),
    internal val synchronizedDataKeeper: SynchronizedDataKeeper = SynchronizedDataKeeper(
        dataStorage,
        transactionExecutor,
    )
) : DataSyncServiceInternal, CoroutineScope {
    /**
     * These three delegates read through to their managers on every access, so the exposed
     * observables are the managers' own and hold no copy here.
     */
    override val syncProgressState by syncProgressStateManager::syncProgressState
    override val syncEnabledState by syncSettingsManager::syncEnabledState
    override val lastSyncDates: Observable<Map<DeviceInfo, Date>> by lastSyncDatesProvider::lastSyncDates

    /**
     * Job that is used to enable or disable sync.
     */
    internal var changeSyncEnableStateJob: Job? = null
    /**
     * Holds the latest analytics-logging job. sync joins it before starting, and
     * logDataToAnalyticsLogger uses it to reject a second run while one is active.
     */
    private var dataLoggingJob: Job? = null
    /**
     * Holds the latest sync job. logDataToAnalyticsLogger joins it, and cancelPendingSync cancels
     * it.
     */
    private var dataSyncJob: Job? = null

    /**
     * One-shot action that turns sync off in storage. disableSync sets it.
     * executeDisableSyncConditionIfNeeded runs and clears it. enableSyncWithDataSkip drops it.
     */
    private var disableSyncCompletion: (suspend () -> Unit)? = null

    /**
     * Kept so dispose can stop the consent collector. It is the only job dispose cancels.
     */
    private var changeSchemasConsentsJob: Job? = null

    // A new parent job is created on every access
    override val coroutineContext: CoroutineContext
        get() = dispatcher + Job()

    /**
     * Registering as an observer routes device connect and disconnect events to onConnected and
     * onDisconnected. The runBlocking block blocks the constructing thread until both operation
     * switches have been set from the stored sync state and the current consents.
     */
    init {
        deviceManager.registerObserver(this)
        // collectLatest cancels the handler still running for an older consent change. The LOGGING
        // switch therefore ends up reflecting the newest consents.
        changeSchemasConsentsJob = launch {
            analyticsConsentProvider.consentsChangeFlow
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    deviceDataManager.setOperationEnabled(
                        HealthSchemasHelper.hasAnyConsentedSchema(analyticsConsentProvider),
                        DeviceDataManager.OperationType.LOGGING
                    )
                }
        }

        // Runs the initial analytics sequence-number skip for every device already known at
        // construction. The devices getter reads the device manager live, so its later declaration
        // does not matter.
        launch {
            devices.forEach { device ->
                syncLoggingSeqNumbersForDeviceIfNeeded(device.serialNumber)
            }
        }
        runBlocking {
            deviceDataManager.setOperationEnabled(
                syncSettingsManager.isSyncEnabled(),
                DeviceDataManager.OperationType.SYNCING
            )
            deviceDataManager.setOperationEnabled(
                HealthSchemasHelper.hasAnyConsentedSchema(analyticsConsentProvider),
                DeviceDataManager.OperationType.LOGGING
            )
        }
    }

    private val devices: Set<HCHealthDevice>
        get() = deviceManager.devices

    internal val deviceServices: Map<DeviceInfo, DeviceDataService>
        get() = deviceManager.deviceServices

    /**
     * Synchronizes sequence numbers from all known devices and sets them as current
     */
    override suspend fun syncSeqNumbersAndSetAsCurrent() {
        // Without SYNCING consent nothing is fetched or stored, and per-device flags stay
        // untouched.
        if (!deviceDataManager.hasConsent(DeviceDataManager.OperationType.SYNCING)) return
        // Each device's success or failure becomes its stored sync-enabled flag. A device whose
        // fetch failed is marked disabled, and onConnected can retry it later.
        deviceServices.keys.forEach { deviceInfo ->
            deviceSynchronizer.syncSeqNumbersAndSetAsCurrent(
                device = deviceInfo,
                synchronizedDataKeeper = synchronizedDataKeeper
            ).isSuccess().also { isSuccess ->
                dataStorage.setIsSyncEnabled(deviceInfo.serialNumber, isSuccess)
            }
        }
        // Written once after all devices, so the sequence numbers from this pass are saved
        // together.
        synchronizedDataKeeper.store()
    }

    /**
     * Supported log metrics per device.
     */
    override val devicesSupportedMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>
        get() = supportedFeaturesHandler.supportedLogMetrics

    override val devicesLatestAvailableMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>
        get() = supportedFeaturesHandler.latestAvailableLogMetrics

    /**
     * Performs synchronization on all devices.
     *
     * @param completion A callback, which contains results for each device, that data sync was performed
     */
    override fun sync(
        maxRequestSize: Int,
        completion: (Map<DeviceInfo, Result<HealthLogs>>) -> Unit
    ) {
        // The job is stored before it runs, so a logging request made meanwhile waits for this
        // sync.
        dataSyncJob = launch {
            try {
                // Wait for the end of data logging
                dataLoggingJob?.join()
                completion(syncInternal(requestSize = maxRequestSize))
                // Inside launch, coroutineContext[Job] is this coroutine's own job. The field is
                // cleared only if a newer sync call has not already replaced it.
                if (dataSyncJob === this.coroutineContext[Job]) dataSyncJob = null
            } catch (e: CancellationException) {
                logE(
                    DATA_SYNC_SERVICE_INTERNAL_TAG,
                    DebugMessage.publicMessage("[SYNC] Data synchronization is canceled")
                )
                // On cancellation every device known to the manager gets the same failure. The
                // progress state is forced back to IDLE, and the exception is rethrown so the job
                // still ends as cancelled.
                completion(deviceManager.devicesInfo.associateWith { Result.Failure<HealthLogs>(
                    HealthError.InternalFailure("Data sync error: sync cancelled. Reason: Data storage was reset")
                ) })
                syncProgressStateManager.setState(SyncProgressState.IDLE)
                throw e
            }
        }
    }

    override suspend fun cancelPendingSync() {
        // Sync is cancelled first, then logging. Each cancelAndJoin suspends until that job has
        // fully finished.
        dataSyncJob?.cancelAndJoin()
        dataLoggingJob?.cancelAndJoin()
    }

    /**
     * Sets sync to default state (it means whether sync is turned on or off)
     */
    override suspend fun dropSyncStateToDefault() {
        // Forced, so it runs even if the default equals the current state. When the default is
        // enabled it marks devices enabled without reading sequence numbers, because the fetch
        // flag is false.
        setSyncEnabledStateSuspend(dataStorage.getDefaultSyncEnabledState(), true, false)
    }

    /**
     * Set if data synchronization should be enabled.
     *
     * @param state The sync enabled state to apply
     */
    override fun setSyncEnabledState(state: SyncEnabledState) {
        // Fire-and-forget. The change always goes through the sequence-number fetch when enabling.
        launch {
            setSyncEnabledStateSuspend(state, false)
        }
    }

    /**
     * Chooses the work from the two flags. A disabled state calls disableSync. An enabled state
     * with the fetch flag true calls enableSyncWithDataSkip. An enabled state with the fetch flag
     * false calls enableSyncWithoutDataSkip.
     */
    private suspend fun setSyncEnabledStateSuspend(
        newState: SyncEnabledState,
        isForced: Boolean,
        isSeqNumberFetchRequired: Boolean = true
    ) {
        // The comparison uses the state applied at call time, so a repeat of the current value is
        // ignored unless isForced is set.
        if (newState != syncEnabledState.value || isForced) {
            val previousJob = changeSyncEnableStateJob
            // The job is stored before it runs so a later change waits for it; coroutineScope
            // keeps the caller suspended until the change is fully applied and hands on its failure.
            coroutineScope {
                changeSyncEnableStateJob = launch {
                    // Waiting on the earlier job makes changes take effect in the order they were
                    // requested.
                    previousJob?.join()
                    if (newState.isDisabled) {
                        disableSync()
                    } else if (isSeqNumberFetchRequired) {
                        enableSyncWithDataSkip()
                    } else {
                        enableSyncWithoutDataSkip()
                    }
                    // The SYNCING switch and the persisted setting are updated only after the
                    // enable or disable work has finished.
                    deviceDataManager.setOperationEnabled(
                        !newState.isDisabled,
                        DeviceDataManager.OperationType.SYNCING
                    )
                    syncSettingsManager.setSyncEnabledState(newState)
                }
            }
        }
    }

    /**
     * If the job is cancelled, the cancellation is logged and not rethrown, so the coroutine ends
     * quietly.
     */
    override fun onConnected(device: HCHealthDevice) {
        launch {
            try {
                enableSyncForDeviceIfNeeded(device)
                syncLoggingSeqNumbersForDeviceIfNeeded(device.serialNumber)
            } catch (e: CancellationException) {
                logE(
                    DATA_SYNC_SERVICE_INTERNAL_TAG,
                    DebugMessage.publicMessage("[SYNC] enable sync for disabled device Job is canceled")
                )
            }
        }
    }

    /**
     * Acts only while sync is globally on. A device whose stored flag is false gets its sequence
     * numbers re-read and set as current. A successful read flips the flag back to true.
     */
    private suspend fun enableSyncForDeviceIfNeeded(device: HCHealthDevice) {
        if (!syncSettingsManager.isSyncEnabled()) return
        val serialNumber = device.serialNumber
        dataStorage.getSyncEnabledStates(setOf(serialNumber)).forEach { (_, isSyncEnabled) ->
            if (!isSyncEnabled) {
                syncSeqNumbersForDevice(serialNumber)
            }
        }
    }

    /**
     * A disconnect needs no action here. Running jobs keep going.
     */
    override fun onDisconnected(device: HCHealthDevice) {

    }

    /**
     * Reports a single combined error, or null, through completion.
     */
    override fun logDataToAnalyticsLogger(
        maxNumberOfItemsInPayload: Int,
        maxRequestSize: Int,
        completion: (HealthError?) -> Unit
    ) {
        // A job that has completed or been cancelled does not block a new run. Only an active one
        // makes this call fail at once with LoggingInProgress.
        dataLoggingJob?.apply {
            if (isActive) {
                completion.invoke(
                    HealthError.AnalyticsLoggingFailure(HealthError.AnalyticsLoggingFailureReason.LoggingInProgress)
                )
                return
            }
        }
        dataLoggingJob = launch {
            // Wait for the end of sync
            dataSyncJob?.join()

            // Skip states are read once for all devices and shared by every per-device task.
            val initialAnalyticsSkipStates =
                dataStorage.getInitialAnalyticsSkipState(deviceServices.serialNumbers)
            // Devices are logged concurrently. If any task throws, awaitAll rethrows and
            // completion is not called.
            val result = deviceServices.map { (deviceInfo, dataService) ->
                async {
                    dataLoggingResult(
                        this@DataSyncServiceInternalImpl,
                        deviceInfo,
                        initialAnalyticsSkipStates,
                        dataService,
                        maxNumberOfItemsInPayload,
                        maxRequestSize
                    )
                }
            }.awaitAll().reduceDataLoggingResults()
            completion(result)
            // Cleared without checking identity, unlike dataSyncJob in sync.
            dataLoggingJob = null
        }
    }

    /**
     * Checks run in a fixed order: disabled, then already in progress, then no devices. For
     * example, with two device services and sync disabled, the result is two SyncDisabled failures
     * even if a sync is running.
     */
    suspend fun syncInternal(requestSize: Int): Map<DeviceInfo, Result<HealthLogs>> {
        val serialNumbers = deviceServices.serialNumbers
        logD(
            DATA_SYNC_SERVICE_INTERNAL_TAG,
            DebugMessage.publicMessage("[SYNC] Starting for devices: "),
            *serialNumbers.map { DebugMessage.serialNumberMessage(it) }.toTypedArray(),
            DebugMessage.publicMessage("...")
        )
        return if (syncEnabledState.value.isDisabled) {
            logD(
                DATA_SYNC_SERVICE_INTERNAL_TAG,
                DebugMessage.publicMessage("[SYNC] Terminated. Reason: sync is disabled.")
            )
            deviceServices.failureSyncDisabled
        } else if (syncProgressState.value == SyncProgressState.IN_PROGRESS) {
            logD(
                DATA_SYNC_SERVICE_INTERNAL_TAG,
                DebugMessage.publicMessage("[SYNC] Terminated. Reason: sync is already running.")
            )
            deviceServices.failureSyncInProgress
        } else if (deviceServices.isEmpty()) {
            logD(
                DATA_SYNC_SERVICE_INTERNAL_TAG,
                DebugMessage.publicMessage("[SYNC] Terminated. Reason: devices to sync list is empty.")
            )
            // An empty result, with no failures, means there were no devices to sync.
            mapOf()
        } else {
            performSyncInternal(requestSize)
        }
    }

    /**
     * Per-device sync flags are read before syncing and handed to DeviceSynchronizer together with
     * the services and the size limit.
     */
    suspend fun performSyncInternal(requestSize: Int): Map<DeviceInfo, Result<HealthLogs>> {
        // Serial numbers come from the device set, while the sync itself uses the service map.
        val serialNumbers = devices.map { it.serialNumber }.toSet()
        val saveStates = dataStorage.getSyncEnabledStates(serialNumbers)
        val result = syncProgressStateManager.executeBetweenStates {
            deviceSynchronizer.sync(
                deviceServices,
                saveStates,
                requestSize,
                synchronizedDataKeeper
            )
        }
        // Storing first and then applying any pending disable makes a disable requested mid-sync
        // turn devices off only after this sync's sequence numbers are saved.
        synchronizedDataKeeper.store()
        executeDisableSyncConditionIfNeeded()
        return result
    }

    /**
     * Only the consent collector is cancelled here. Other launched jobs have their own parent
     * jobs, because coroutineContext creates a fresh Job on each access.
     */
    override fun dispose() {
        changeSchemasConsentsJob?.cancel()
    }

    internal suspend fun enableSyncWithDataSkip() {
        logD(DATA_SYNC_SERVICE_INTERNAL_TAG, DebugMessage.publicMessage("[SYNC] Enabling sync..."))
        logD(
            DATA_SYNC_SERVICE_INTERNAL_TAG,
            DebugMessage.publicMessage("[SYNC] Reading sequence numbers an setting as current.")
        )
        // Dropping the pending action means a disable queued during a running sync is discarded
        // when sync is re-enabled before that sync ends.
        disableSyncCompletion = null
        deviceServices.keys.forEach { deviceInfo ->
            logD(
                DATA_SYNC_SERVICE_INTERNAL_TAG,
                DebugMessage.publicMessage("enableSync: syncing seq numbers for device: "),
                DebugMessage.serialNumberMessage(deviceInfo.serialNumber)
            )
            val isSuccess = deviceSynchronizer.syncSeqNumbersAndSetAsCurrent(
                deviceInfo,
                synchronizedDataKeeper
            ).isSuccess()
            if (isSuccess) {
                logD(
                    DATA_SYNC_SERVICE_INTERNAL_TAG,
                    DebugMessage.publicMessage("[SYNC] Syncing sequence numbers for device "),
                    DebugMessage.serialNumberMessage(deviceInfo.serialNumber),
                    DebugMessage.publicMessage(" succeeded.")
                )
            } else {
                logD(
                    DATA_SYNC_SERVICE_INTERNAL_TAG,
                    DebugMessage.publicMessage("[SYNC] Syncing sequence numbers for device "),
                    DebugMessage.serialNumberMessage(deviceInfo.serialNumber),
                    DebugMessage.publicMessage("  failed.")
                )
            }
            // The flag follows the fetch result, so enabling can leave individual devices
            // disabled.
            dataStorage.setIsSyncEnabled(deviceInfo.serialNumber, isSuccess)
        }
        // Saves the sequence numbers gathered for all devices in one write.
        synchronizedDataKeeper.store()
        logD(DATA_SYNC_SERVICE_INTERNAL_TAG, DebugMessage.publicMessage("[SYNC] Sync is enabled."))
    }

    internal suspend fun enableSyncWithoutDataSkip() {
        logD(DATA_SYNC_SERVICE_INTERNAL_TAG, DebugMessage.publicMessage("[SYNC] Enabling sync..."))
        logD(
            DATA_SYNC_SERVICE_INTERNAL_TAG,
            DebugMessage.publicMessage("[SYNC] Skipping read of sequence numbers and mark all known devices as enabled.")
        )
        // Every device with a service is marked enabled in one call. No sequence numbers are read
        // or stored.
        dataStorage.setIsSyncEnabled(deviceServices.serialNumbers, true)
        logD(DATA_SYNC_SERVICE_INTERNAL_TAG, DebugMessage.publicMessage("[SYNC] Sync is enabled."))
    }

    internal suspend fun disableSync() {
        logD(DATA_SYNC_SERVICE_INTERNAL_TAG, DebugMessage.publicMessage("[SYNC] Disabling sync..."))
        // Applied right away when idle, otherwise after the running sync finishes
        disableSyncCompletion = {
            dataStorage.turnOffSyncForAllKnownDevices()
        }
        // When a sync is running, the action waits for performSyncInternal to run it after that
        // sync.
        if (syncProgressState.value == SyncProgressState.IDLE) {
            executeDisableSyncConditionIfNeeded()
        }
        logD(DATA_SYNC_SERVICE_INTERNAL_TAG, DebugMessage.publicMessage("[SYNC] Sync is disabled."))
    }

    /**
     * Runs the pending action at most once. If the action throws, the field is not cleared.
     */
    private suspend fun executeDisableSyncConditionIfNeeded() {
        disableSyncCompletion?.invoke()
        disableSyncCompletion = null
    }

    private suspend fun syncSeqNumbersForDevice(serial: String) {
        // Every service entry with this serial is processed. If two entries share it, the flag
        // written last wins.
        deviceServices.filter { it.key.serialNumber == serial }.keys.forEach { deviceInfo ->
            val isSuccess = deviceSynchronizer.syncSeqNumbersAndSetAsCurrent(
                deviceInfo,
                synchronizedDataKeeper
            ).isSuccess()
            if (isSuccess) {
                logD(
                    DATA_SYNC_SERVICE_INTERNAL_TAG,
                    DebugMessage.publicMessage("[SYNC] Syncing sequence numbers for device "),
                    DebugMessage.serialNumberMessage(serial),
                    DebugMessage.publicMessage(" succeeded.")
                )
            } else {
                logD(
                    DATA_SYNC_SERVICE_INTERNAL_TAG,
                    DebugMessage.publicMessage("[SYNC] Syncing sequence numbers for device "),
                    DebugMessage.serialNumberMessage(serial),
                    DebugMessage.publicMessage(" failed.")
                )
            }
            dataStorage.setIsSyncEnabled(serial, isSuccess)
        }
        synchronizedDataKeeper.store()
    }

    private suspend fun syncLoggingSeqNumbersForDeviceIfNeeded(serialNumber: String) {
        // Devices already marked as skipped are left alone. A failed attempt stores false, so the
        // next connect or construction tries again.
        if (dataStorage.isInitialAnalyticsSkipped(serialNumber)) return
        val error = deviceAnalyticsLogger.syncSeqNumbersAndSetAsCurrent(serialNumber)
        dataStorage.setInitialAnalyticsSkipState(serialNumber, error == null)
    }

    /**
     * Maps each device key to the same SyncDisabled failure.
     */
    private val Map<DeviceInfo, DeviceDataService>.failureSyncDisabled: Map<DeviceInfo, Result<HealthLogs>>
        get() = mapValues {
            Result.Failure<HealthLogs>(
                HealthError.DataSyncFailure(HealthError.DataSyncFailureReason.SyncDisabled)
            )
        }

    /**
     * Maps each device key to the same SyncInProgress failure.
     */
    private val Map<DeviceInfo, DeviceDataService>.failureSyncInProgress: Map<DeviceInfo, Result<HealthLogs>>
        get() = mapValues {
            Result.Failure<HealthLogs>(
                HealthError.DataSyncFailure(HealthError.DataSyncFailureReason.SyncInProgress)
            )
        }

    /**
     * A set, so duplicate serials across DeviceInfo keys collapse into one.
     */
    private val Map<DeviceInfo, DeviceDataService>.serialNumbers: Set<String>
        get() = map { it.key.serialNumber }.toSet()
}
