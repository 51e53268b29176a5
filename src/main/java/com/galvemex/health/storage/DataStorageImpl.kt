/*
 * Routes health-data storage calls to per-metric, device, settings, profile, boot-cycle and
 * current-interval repositories that are built over DAOs of one HealthDatabase. Writes of log
 * items go through saveLogItem, which checks the runtime type of the value and then resolves an
 * interval id, through a per-call SimpleCache, or a device id before calling the matching
 * repository. Reads switch on MetricType, and the items they return are split into one HealthLog
 * per DeviceInfo. Multi-step changes run inside TransactionExecutor.executeSuspend blocks. Device
 * lookups pass the current global sync-enabled state, which is read from settings at the moment of
 * each call.
 */
package com.galvemex.health.storage

import android.content.SharedPreferences

import com.galvemex.health.MetricType
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.isEnabled
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logW
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.TimedHeartRate
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.ActivityLevelTimeRepository
import com.galvemex.health.storage.repository.ActivityLevelTimeRepositoryImpl
import com.galvemex.health.storage.repository.AmbientTimeRepository
import com.galvemex.health.storage.repository.AmbientTimeRepositoryImpl
import com.galvemex.health.storage.repository.BootCycleRepository
import com.galvemex.health.storage.repository.BootCycleRepositoryImpl
import com.galvemex.health.storage.repository.CurrentIntervalContextRepository
import com.galvemex.health.storage.repository.CurrentIntervalContextRepositoryImpl
import com.galvemex.health.storage.repository.DeviceRepository
import com.galvemex.health.storage.repository.DeviceRepositoryImpl
import com.galvemex.health.storage.repository.DistanceRepository
import com.galvemex.health.storage.repository.DistanceRepositoryImpl
import com.galvemex.health.storage.repository.EnergyRepository
import com.galvemex.health.storage.repository.EnergyRepositoryImpl
import com.galvemex.health.storage.repository.HealthComponentSettingsRepository
import com.galvemex.health.storage.repository.HealthComponentSettingsRepositoryImpl
import com.galvemex.health.storage.repository.HealthLogCacheStateRepository
import com.galvemex.health.storage.repository.HealthLogCacheStateRepositoryImpl
import com.galvemex.health.storage.repository.HealthProfileRepository
import com.galvemex.health.storage.repository.HealthProfileRepositoryImpl
import com.galvemex.health.storage.repository.HeartRateRepository
import com.galvemex.health.storage.repository.HeartRateRepositoryImpl
import com.galvemex.health.storage.repository.IntervalRepository
import com.galvemex.health.storage.repository.IntervalRepositoryImpl
import com.galvemex.health.storage.repository.LiveHeartRateRepository
import com.galvemex.health.storage.repository.LiveHeartRateRepositoryImpl
import com.galvemex.health.storage.repository.StepCountRepository
import com.galvemex.health.storage.repository.StepCountRepositoryImpl
import com.galvemex.health.storage.repository.StreamingTimeRepository
import com.galvemex.health.storage.repository.StreamingTimeRepositoryImpl
import com.galvemex.health.storage.repository.UsageTimeRepository
import com.galvemex.health.storage.repository.UsageTimeRepositoryImpl
import com.galvemex.health.utils.SimpleCache
import com.galvemex.health.utils.datetime.Interval

import java.time.Instant

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.Flow

/**
 * Every repository parameter has a default that wraps the matching DAO of healthDatabase, so a
 * caller can pass only the preferences, the database and the executor. deviceRepository also takes
 * the transactionExecutor. intervalRepository, usageTimeRepository and heartRateRepository are
 * internal rather than private, so other code in the module can reach them, including the
 * transaction builders that are handed this instance.
 */
internal class DataStorageImpl(
    settingsPreferences: SharedPreferences,
    private val healthDatabase: HealthDatabase,
    private val transactionExecutor: TransactionExecutor,
    private val bootCycleRepository: BootCycleRepository = BootCycleRepositoryImpl(healthDatabase.bootCycleDao()),
    internal val intervalRepository: IntervalRepository = IntervalRepositoryImpl(healthDatabase.logIntervalDao()),
    private val liveHeartRateRepository: LiveHeartRateRepository = LiveHeartRateRepositoryImpl(healthDatabase.liveHeartRateDao()),
    internal val usageTimeRepository: UsageTimeRepository = UsageTimeRepositoryImpl(healthDatabase.usageTimeDao()),
    private val energyRepository: EnergyRepository = EnergyRepositoryImpl(healthDatabase.energyDao()),
    private val stepCountRepository: StepCountRepository = StepCountRepositoryImpl(healthDatabase.stepCountDao()),
    internal val heartRateRepository: HeartRateRepository = HeartRateRepositoryImpl(healthDatabase.heartRateDao()),
    private val distanceRepository: DistanceRepository = DistanceRepositoryImpl(healthDatabase.distanceDao()),
    private val streamingTimeRepository: StreamingTimeRepository = StreamingTimeRepositoryImpl(healthDatabase.streamingTimeDao()),
    private val ambientTimeRepository: AmbientTimeRepository = AmbientTimeRepositoryImpl(healthDatabase.ambientTimeDao()),
    private val activityLevelTimeRepository: ActivityLevelTimeRepository = ActivityLevelTimeRepositoryImpl(healthDatabase.activityLevelTimeDao()),
    private val deviceRepository: DeviceRepository =
        DeviceRepositoryImpl(healthDatabase.deviceDao(), healthDatabase.deviceVariationDao(), transactionExecutor),
    private val cacheStateRepository: HealthLogCacheStateRepository = HealthLogCacheStateRepositoryImpl(healthDatabase.healthLogCacheStateDao()),
    private val settingsRepository: HealthComponentSettingsRepository =
        HealthComponentSettingsRepositoryImpl(settingsPreferences, healthDatabase.syncEnabledStateDao()),
    private val profileRepository: HealthProfileRepository = HealthProfileRepositoryImpl(healthDatabase.healthProfileDao()),
    private val currentIntervalContextRepository: CurrentIntervalContextRepository =
        CurrentIntervalContextRepositoryImpl(healthDatabase.currentIntervalContextDao())
) : DataStorage {

    override suspend fun saveDevice(device: DeviceInfo) {
        // The device is stored by calling lookupDeviceId and throwing away the id it returns. The
        // sync flag passed here is the global sync state alone, unlike saveDevices, which also
        // requires the default state.
        deviceRepository.lookupDeviceId(device, shouldBeEnabledForSync = isSyncEnabled())
    }

    override suspend fun saveDevice(with: String) {
        deviceRepository.saveDevice(with)
    }

    override suspend fun saveDevices(devices: Set<DeviceInfo>) {
        // The flag is true only when both the global state and the default sync-enabled state are
        // enabled. For example, if global sync is enabled but the default state is disabled, the
        // devices are passed with false.
        deviceRepository.saveDevices(
            devices,
            shouldBeEnabledForSync = isSyncEnabled() && settingsRepository.getDefaultSyncEnabledState().isEnabled
        )
    }

    override suspend fun saveSyncDate(device: DeviceInfo, date: Instant) {
        deviceRepository.saveSyncDate(device, date)
    }

    override suspend fun saveBootCyclesOfDevice(device: DeviceInfo, bootCycles: List<BootCycle>) {
        // The device lookup runs before the boot cycles are added, and the id it returns is not
        // used. The boot cycles are keyed by the device's serial number, not by that id.
        deviceRepository.lookupDeviceId(device, shouldBeEnabledForSync = isSyncEnabled())
        bootCycleRepository.addAll(mapOf(device.serialNumber to bootCycles))
    }

    override suspend fun saveSyncedSeqNo(serial: String, seqNumbers: LastSeqNumbers) {
        deviceRepository.saveSyncedSeqNo(serial, seqNumbers)
    }

    // The interval-id cache exists only for this call. The log is written by the transaction that
    // saveHealthLogTransaction builds, and the whole transaction runs in one executeSuspend call.
    override suspend fun saveHealthLog(log: HealthLog<*>, source: Source, removeZeros: Boolean) {
        logD("DataStorageImpl", DebugMessage.publicMessage("saveHealthLog:"))
        val cache = SimpleCache<DeviceLogItemContext.Interval, Long>()
        transactionExecutor.executeSuspend(
            saveHealthLogTransaction(log, removeZeros, this, cache, source)
        )
        // This line is reached only if the transaction returns normally. On an exception the local
        // cache is simply dropped.
        cache.clear()
    }

    // No removeZeros argument is passed, so its default value applies. A null records value saves
    // nothing and returns Unit.
    override suspend fun saveHealthRecords(records: HealthLog<*>?, source: Source) =
        records?.let { saveHealthLog(it, source) } ?: Unit

    // Each entry is turned into a pair of device id and TimedHeartRate. Instant.now() is called
    // once per entry, so the timestamps in one batch can differ slightly. The whole mapped list
    // goes to the repository in one call, even when the map is empty.
    override suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>) {
        deviceHeartRateMap
            .map { it.key to it.value }
            .map {
                deviceRepository.lookupDeviceId(
                    it.first, shouldBeEnabledForSync = isSyncEnabled()
                ) to TimedHeartRate(it.second, timestamp = Instant.now())
            }.also {
                liveHeartRateRepository.saveLiveHeartRate(it)
            }
    }

    // These preference-backed accessors do not suspend. The sync-state methods below them suspend,
    // apart from the Flow getter.
    override fun getPrefsSyncEnabledState(): SyncEnabledState = settingsRepository.getPrefsSyncEnabledState()
    override fun setPrefsSyncEnabledState(state: SyncEnabledState) = settingsRepository.setPrefsSyncEnabledState(state)
    override fun removeSyncEnabledStatePref() = settingsRepository.removeSyncEnabledStatePref()

    override fun getSyncEnabledStateFlow(): Flow<SyncEnabledState> = settingsRepository.getSyncEnabledStateFlow()
    override suspend fun getSyncEnabledState(): SyncEnabledState = settingsRepository.getSyncEnabledState()

    override suspend fun setSyncEnabledState(state: SyncEnabledState) = settingsRepository.setSyncEnabledState(state)
    override suspend fun getSyncEnabledStatesWithin(interval: Interval) = settingsRepository.getSyncEnabledStatesWithin(interval)
    override suspend fun isSyncEnabledStateExists() = settingsRepository.isSyncEnabledStateExists()

    // Inside one executeSuspend block, the device cache and the profile history are cleared
    // through their repositories first. clearAllTables then empties the database.
    override suspend fun clearAllData() {
        transactionExecutor.executeSuspend {
            deviceRepository.clearCachedDevices()
            profileRepository.clearProfileHistory()
            healthDatabase.clearAllTables()
        }
    }

    // Only intervals, usage time, logged heart rate, live heart rate and cache-state rows are
    // deleted. Devices, boot cycles, profiles, settings and the step, distance, energy and other
    // metric repositories are not called here.
    override suspend fun clearHealthLogs() {
        transactionExecutor.executeSuspend {
            intervalRepository.deleteAll()
            usageTimeRepository.deleteAll()
            heartRateRepository.deleteAll()
            liveHeartRateRepository.deleteAll()
            cacheStateRepository.deleteAll()
        }
    }

    override suspend fun isLegacyHealthRecordsCleared(): Boolean = settingsRepository.isLegacyHealthRecordsCleared()

    override suspend fun setLegacyHealthRecordsCleared() = settingsRepository.setLegacyHealthRecordsCleared()

    override suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult {
        // The checks short-circuit. If interval records without a start time exist, the usage-time
        // and heart-rate queries are skipped.
        val recordsExist = intervalRepository.containsIntervalRecordsWithoutStartTime()
                || usageTimeRepository.containsUsageTimeRecordsWithoutStartTime()
                || heartRateRepository.containsHeartRateRecordsWithoutStartTime()

        // The clearing transaction runs only when at least one check found records. Otherwise
        // RECORDS_NOT_FOUND is returned and no transaction is started.
        return if (recordsExist) {
            transactionExecutor.executeSuspend(clearLegacyHealthRecordsTransaction(this))
        } else {
            ClearLegacyHealthRecordsResult.RECORDS_NOT_FOUND
        }
    }

    override suspend fun getComponentVersion() = settingsRepository.getComponentVersion()

    override suspend fun setComponentVersion(version: Int) = settingsRepository.setComponentVersion(version)

    // The result is cast to HealthLog<T> without a check, so the caller's T must match the value
    // type stored for request.type. AMBIENT_TIME and AMBIENT_TIME_STATISTICS both read raw ambient
    // time, and HEART_RATE and HEART_RATE_STAT both read merged heart rate.
    override suspend fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> {
        logD(
            "DataStorageImpl",
            DebugMessage.publicMessage("getHealthLog: type = ${request.type.name}, in interval = ${request.interval}")
        )

        val result: HealthLog<T> = when (request.type) {
            MetricType.STEP_COUNT -> stepCountRepository.getStepCount(request)
            MetricType.DISTANCE -> distanceRepository.getDistance(request)
            MetricType.STREAMING_TIME -> streamingTimeRepository.getStreamingTime(request)
            MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getActivityTime(request)
            MetricType.AMBIENT_TIME, MetricType.AMBIENT_TIME_STATISTICS -> ambientTimeRepository.getRawAmbientTime(request)
            MetricType.USAGE_TIME -> usageTimeRepository.getUsageTime(request)
            MetricType.HEART_RATE, MetricType.HEART_RATE_STAT -> {
                // Logged and live heart rates are merged into one ordered log
                val heartRateItems = heartRateRepository.getHeartRate(request).items
                val liveHeartRateItems = liveHeartRateRepository.getLiveHeartRate(request).items

                // Logged items come first and live items are appended after them. The combined
                // list is then ordered by itemComparator(). sortedWith is stable, so items that
                // compare equal keep that order.
                HealthLog(items = (heartRateItems + liveHeartRateItems).sortedWith(itemComparator()))
            }

            MetricType.ENERGY -> energyRepository.getEnergy(request)
        } as HealthLog<T>

        // groupBy keeps the original order inside each device's list. For example, items A1, B1,
        // A2 become {A: [A1, A2], B: [B1]}. Devices with no items do not appear, and an empty log
        // gives an empty map.
        return result.items
            .groupBy { it.context.deviceInfo }
            .mapValues { HealthLog(it.value) }
    }

    // This is the paged counterpart of getHealthLog, and offset and count go straight to each
    // repository. Unlike getHealthLog, heart rate comes only from the logged repository here, with
    // no live readings merged in.
    override suspend fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        type: MetricType, offset: Int, count: Int
    ): Map<DeviceInfo, HealthLog<T>> {
        logD(
            "DataStorageImpl",
            DebugMessage.publicMessage("getDeviceSyncedHealthLog: type = ${type.name}, offset = $offset, count = $count")
        )

        val result: HealthLog<T> = when (type) {
            MetricType.STEP_COUNT -> stepCountRepository.getDeviceSyncedStepCount(offset, count)
            MetricType.DISTANCE -> distanceRepository.getDeviceSyncedDistance(offset, count)
            MetricType.STREAMING_TIME -> streamingTimeRepository.getDeviceSyncedStreamingTime(offset, count)
            MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getDeviceSyncedActivityLevelTime(offset, count)
            MetricType.AMBIENT_TIME, MetricType.AMBIENT_TIME_STATISTICS -> ambientTimeRepository.getDeviceSyncedAmbientTime(offset, count)
            MetricType.USAGE_TIME -> usageTimeRepository.getDeviceSyncedUsageTime(offset, count)
            MetricType.HEART_RATE, MetricType.HEART_RATE_STAT -> heartRateRepository.getDeviceSyncedHeartRate(offset, count)
            MetricType.ENERGY -> energyRepository.getDeviceSyncedEnergy(offset, count)
        } as HealthLog<T>

        return result.items
            .groupBy { it.context.deviceInfo }
            .mapValues { HealthLog(it.value) }
    }

    // The repositories take their arguments in different orders. Step count, distance and usage
    // time take the boot cycle before the device, while the others take the device first.
    // USAGE_TIME ignores intervalsToIgnoreIds. Heart-rate types and AMBIENT_TIME_STATISTICS fall
    // to the else branch and throw IllegalArgumentException.
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : HealthValue<T>> getHealthLogItems(
        metricType: MetricType,
        ofDevice: String,
        ofBootCycle: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<T>> {
        return when (metricType) {
            MetricType.STEP_COUNT -> stepCountRepository.getStepCount(ofBootCycle, ofDevice, intervalsToIgnoreIds)
            MetricType.DISTANCE -> distanceRepository.getDistance(ofBootCycle, ofDevice, intervalsToIgnoreIds)
            MetricType.STREAMING_TIME -> streamingTimeRepository.getStreamingTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
            MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getActivityTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
            MetricType.AMBIENT_TIME -> ambientTimeRepository.getAmbientTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
            MetricType.USAGE_TIME -> usageTimeRepository.getUsageTime(ofBootCycle, ofDevice)
            MetricType.ENERGY -> energyRepository.getEnergy(ofDevice, ofBootCycle, intervalsToIgnoreIds)
            else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
        } as List<HealthLog.Item<T>>
    }

    override suspend fun saveCurrentIntervalMeasurements(
        deviceSerial: String, currentIntervalMeasurements: CurrentIntervalMeasurements
    ) {
        val intervalsCache = SimpleCache<DeviceLogItemContext.Interval, Long>()
        // An empty measurement list returns before any interval lookup or context write.
        val items = currentIntervalMeasurements.items.takeIf { it.isNotEmpty() } ?: return

        // All measurements of the current interval share the context of the first item
        val context = items.first().context
        // The same intervalsCache is passed to this lookup and to every saveLogItem call below, so
        // the whole batch resolves its interval through one cache.
        val intervalId = lookupIntervalId(context, intervalsCache)
        // Each item is saved with the first item's context, not its own.
        items.forEach { item ->
            saveLogItem(item.value, context, intervalsCache, Source.DEVICE)
        }
        // The context row is written only after every item has been saved, and it always uses
        // LoggingType.INTERVAL.
        saveCurrentIntervalContext(deviceSerial, intervalId, CurrentIntervalContext.LoggingType.INTERVAL)
    }

    override suspend fun <T : HealthValue<T>> saveCurrentIntervalItem(
        deviceSerial: String, intervalItem: HealthLog.Item<T>?
    ) {
        // Any failure other than cancellation is logged and not rethrown, so callers never see
        // such an exception from this method.
        try {
            // A null intervalItem skips the let block, so nothing is written and nothing is logged
            // apart from this debug line.
            logD("DataStorageImpl", DebugMessage.publicMessage("saveCurrentIntervalItem:"))

            intervalItem?.let {
                val intervalsCache = SimpleCache<DeviceLogItemContext.Interval, Long>()
                // Wearing time is stored per device and does not belong to an interval
                if (intervalItem.value is WearingTime) {
                    saveLogItem(intervalItem.value, intervalItem.context, intervalsCache, Source.DEVICE)
                    return@let
                }

                // The interval is created or updated inside a transaction, and its id is placed in
                // the cache under context.interval. saveLogItem receives that same cache for the
                // item.
                val intervalId = transactionExecutor.executeSuspend {
                    createOrUpdateIntervalId(intervalItem.context).also {
                        intervalsCache.cache(key = intervalItem.context.interval, value = it)
                    }
                }
                saveLogItem(intervalItem.value, intervalItem.context, intervalsCache, Source.DEVICE)
                saveCurrentIntervalContext(deviceSerial, intervalId, CurrentIntervalContext.LoggingType.INTERVAL)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates. Only other
            // throwables are swallowed.
            throw e
        } catch (e: Throwable) {
            // The warning names the simple class name of the item's value, or "null", and attaches
            // the exception as debug messages.
            logW(
                "DataStorageImpl",
                DebugMessage.publicMessage(
                    "saveCurrentIntervalItem: item type = ${intervalItem?.value?.let { it::class.simpleName } ?: "null"}; "
                ),
                *e.asDebugMessages()
            )
        }
    }

    override suspend fun deleteCurrentIntervalMeasurements(deviceSerial: String) {
        // Intervals with a null sequence number are deleted for this device first. After that,
        // every current-interval context of the device is removed.
        intervalRepository.deleteIntervalsWithNullSeqNumber(deviceSerial)
        currentIntervalContextRepository.deleteIntervalContexts(deviceSerial)
    }

    override suspend fun deleteCurrentIntervalMeasurementsByType(
        bootCycleId: Long,
        deviceSerial: String,
        metricType: MetricType
    ) {
        // Only contexts of this boot cycle and device with LoggingType.INTERVAL count. Their
        // interval ids select the rows to delete.
        val intervalIds = currentIntervalContextRepository.getIntervalContextsByBootCycleId(
            bootCycleId, deviceSerial
        ).filter { it.loggingType == CurrentIntervalContext.LoggingType.INTERVAL }.map { it.intervalId }
        // The early return comes before the metric check. With no matching contexts, even an
        // unsupported metricType returns quietly instead of throwing.
        if (intervalIds.isEmpty()) return

        // USAGE_TIME and the heart-rate types go to the else branch and throw
        // IllegalArgumentException.
        when (metricType) {
            MetricType.STEP_COUNT -> stepCountRepository.deleteStepCountByIntervalIds(intervalIds)
            MetricType.DISTANCE -> distanceRepository.deleteDistanceByIntervalIds(intervalIds)
            MetricType.STREAMING_TIME -> streamingTimeRepository.deleteStreamingTimeByIntervalIds(intervalIds)
            MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.deleteActivityTimeByIntervalIds(intervalIds)
            MetricType.AMBIENT_TIME -> ambientTimeRepository.deleteAmbientTimeByIntervalIds(intervalIds)
            MetricType.ENERGY -> energyRepository.deleteEnergyByIntervalIds(intervalIds)
            else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
        }
    }

    override suspend fun deleteBootCycleMeasurementsOfType(
        bootCycleIds: List<Long>,
        metricType: MetricType,
        deviceSerial: String
    ) {
        // USAGE_TIME is the only type accepted. Every other metric throws.
        when (metricType) {
            MetricType.USAGE_TIME -> usageTimeRepository.deleteByBootCycleIds(bootCycleIds, deviceSerial)
            else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
        }
    }

    override suspend fun getDefaultSyncEnabledState(): SyncEnabledState = settingsRepository.getDefaultSyncEnabledState()

    override suspend fun getCurrentIntervalContexts(deviceSerial: String): List<CurrentIntervalContext> =
        currentIntervalContextRepository.getIntervalContexts(deviceSerial)

    // The single-device variant does not suspend. The list variant suspends and returns a map from
    // device string to its last known boot cycle.
    override fun getLastKnownBootCycle(ofDevice: String): BootCycle? = bootCycleRepository.getLastKnownBootCycle(ofDevice)
    override suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle> =
        bootCycleRepository.getLastKnownBootCycle(ofDevices)

    override suspend fun getSyncedSeqNumbers(device: DeviceInfo) = deviceRepository.getSyncedSeqNumbers(device)

    override suspend fun saveLoggedUsageSeqNo(device: DeviceInfo, number: Int) =
        deviceRepository.saveLoggedUsageSeqNo(device, number)

    override suspend fun saveLoggedChargingSeqNo(device: DeviceInfo, number: Int) =
        deviceRepository.saveLoggedChargingSeqNo(device, number)

    override suspend fun saveLoggedIntervalSeqNo(device: DeviceInfo, number: Int) =
        deviceRepository.saveLoggedIntervalSeqNo(device, number)

    override suspend fun saveLoggedHeartRateSeqNo(device: DeviceInfo, number: Int) =
        deviceRepository.saveLoggedHeartRateSeqNo(device, number)

    override suspend fun getLoggedSeqNumbers(device: DeviceInfo) = deviceRepository.getLoggedSeqNumbers(device)

    override suspend fun getDeviceFittingTime(device: DeviceInfo) = deviceRepository.getDeviceFittingTime(device)

    // The new fitting time is written together with a reset of the sequence numbers, in one
    // repository call.
    override suspend fun updateFittingTimeAndResetSeqNum(device: DeviceInfo, fittingTime: Instant) =
        deviceRepository.updateFittingTimeAndResetSeqNum(device, fittingTime)

    override suspend fun getPhoneEarState(device: String) = deviceRepository.getPhoneEarState(device)

    override suspend fun getPhoneEarDevices() = deviceRepository.getPhoneEarDevices()

    // Both boot-cycle getters are plain, non-suspending calls.
    override fun getBootCycle(id: Long) = bootCycleRepository.getBootCycle(id)
    override fun getBootCycles(ids: List<Long>): List<BootCycle> = bootCycleRepository.getBootCycles(ids)

    override suspend fun isSyncedBefore(device: String) = deviceRepository.isSyncedBefore(device)

    override suspend fun getDevicesLastSyncDate(devices: Set<String>): List<Pair<String, Instant>> =
        deviceRepository.getDevicesLastSyncDate(devices)

    // The Flow comes straight from the device repository, and nothing is mapped or filtered here.
    override fun getDevicesLastSyncDateFlow(devices: Set<String>): Flow<List<Pair<String, Instant>>> {
        return deviceRepository.getDevicesLastSyncDateFlow(devices)
    }

    override suspend fun setIsSyncEnabled(device: String, isEnabled: Boolean) {
        deviceRepository.setIsSyncEnabled(device, isEnabled)
    }

    override suspend fun setIsSyncEnabled(devices: Set<String>, isEnabled: Boolean) {
        deviceRepository.setIsSyncEnabled(devices, isEnabled)
    }

    override suspend fun getSyncEnabledStates(devices: Set<String>): List<Pair<String, Boolean>> {
        return deviceRepository.getSyncEnabledStates(devices)
    }

    override suspend fun setInitialAnalyticsSkipState(device: String, isSkipped: Boolean) {
        deviceRepository.setInitialAnalyticsSkipState(device, isSkipped)
    }

    override suspend fun getInitialAnalyticsSkipState(devices: Set<String>): Map<String, Boolean> {
        return deviceRepository.getInitialAnalyticsSkipState(devices)
    }

    // Sync is turned off for every device the device repository knows. The global sync state in
    // settings is not changed.
    override suspend fun turnOffSyncForAllKnownDevices() {
        deviceRepository.setSyncDisabledForAllDevices()
    }

    // The state is read again on each call. Every device lookup in this class passes this value,
    // and saveDevices also requires the default state.
    private suspend fun isSyncEnabled(): Boolean = settingsRepository.getSyncEnabledState().isEnabled

    @Suppress("UNCHECKED_CAST")
    internal suspend fun saveLogItem(
        value: Any,
        context: DeviceLogItemContext,
        intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>,
        source: Source
    ) {
        logD("DataStorageImpl", DebugMessage.publicMessage("saveLogItem: type = ${value::class.java}"))

        // Interval-based metrics resolve their interval id before they are saved. WearingTime and
        // HeartRate are saved with the device id and the full context instead. Any other value
        // type matches else and is ignored without an error.
        when (value) {
            is StepCount -> stepCountRepository.saveStepCount(
                value, lookupIntervalId(context, intervalsCache), source
            )

            is Distance -> distanceRepository.saveDistance(
                value, lookupIntervalId(context, intervalsCache), source
            )

            is StreamingTime -> streamingTimeRepository.saveStreamingTime(
                value, lookupIntervalId(context, intervalsCache), source
            )

            is ActivityLevelTime -> activityLevelTimeRepository.saveActivityTime(
                value, lookupIntervalId(context, intervalsCache), source
            )

            is AmbientTime -> ambientTimeRepository.saveAmbientTime(
                value, lookupIntervalId(context, intervalsCache), source
            )

            is Energy -> energyRepository.saveEnergy(
                value, lookupIntervalId(context, intervalsCache), source
            )

            is WearingTime -> {
                // Usage time is stored against the device and the item's context, with no interval
                // id.
                val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, shouldBeEnabledForSync = isSyncEnabled())
                usageTimeRepository.saveUsageTime(value, context, deviceId, source)
            }

            is HeartRate -> saveHeartRateLogItem(value, context, source)
            else -> {}
        }
    }

    // Each call runs its own transaction, built by lookupIntervalIdTransaction from the cache, the
    // context and this instance.
    private suspend fun lookupIntervalId(
        context: DeviceLogItemContext,
        intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>
    ): Long = transactionExecutor.executeSuspend(
        lookupIntervalIdTransaction(intervalsCache, context, this)
    )

    // The elvis operator evaluates its right side lazily, so the device lookup and saveInterval
    // run only when no interval id exists yet for context.interval. This method opens no
    // transaction itself.
    internal suspend fun getOrCreateIntervalId(context: DeviceLogItemContext): Long {
        return intervalRepository.getIntervalId(context.interval)
            ?: intervalRepository.saveInterval(
                interval = context.interval,
                reconstructedTime = context.reconstructedTime,
                sequenceNumber = context.sequenceNumber,
                deviceId = deviceRepository.lookupDeviceId(
                    context.deviceInfo, shouldBeEnabledForSync = isSyncEnabled()
                )
            )
    }

    private suspend fun createOrUpdateIntervalId(context: DeviceLogItemContext): Long {
        // The device id is looked up every time, whether the interval is reused or created.
        val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, shouldBeEnabledForSync = isSyncEnabled())
        // Only the first context for this boot cycle and serial is used, whatever its loggingType.
        val contextWithBootCycle = currentIntervalContextRepository.getIntervalContextsByBootCycleId(
            context.interval.bootCycleId, context.deviceInfo.serialNumber
        ).firstOrNull()

        // Reuse the interval of the current boot cycle, otherwise drop stale contexts and start a new interval
        return contextWithBootCycle?.intervalId
            ?.also { updateId ->
                intervalRepository.run { context.updateInterval(updateId, deviceId) }
            } ?: run {
            // When no context exists for the boot cycle, every current-interval context of the
            // device is removed before the new interval is saved.
            currentIntervalContextRepository.deleteIntervalContexts(context.deviceInfo.serialNumber)

            intervalRepository.saveInterval(
                interval = context.interval,
                reconstructedTime = context.reconstructedTime,
                sequenceNumber = context.sequenceNumber,
                deviceId = deviceId
            )
        }
    }

    // The plain and suspend variants both return the current dated profile, or null.
    override fun getCurrentHealthProfile(): DatedHealthProfile? = profileRepository.getCurrentHealthProfile()

    override suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile? =
        profileRepository.getCurrentHealthProfileSuspend()

    override fun getHealthProfileOn(instant: Instant): DatedHealthProfile? =
        profileRepository.getHealthProfileOn(instant)

    override suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile> =
        profileRepository.getHealthProfilesWithin(interval)

    override suspend fun isNotNullHealthProfileAvailable(): Boolean = profileRepository.isNotNullHealthProfileAvailable()

    override fun getAllProfileHistory() = profileRepository.getAllProfileHistory()

    override suspend fun saveHealthProfile(profile: HealthProfile) =
        profileRepository.saveHealthProfile(profile)

    // Clearing and saving run inside one executeSuspend block, in that order, so the new history
    // replaces the old one rather than being added to it.
    override suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>) {
        transactionExecutor.executeSuspend {
            profileRepository.clearProfileHistory()
            profileRepository.saveHealthProfileHistory(history)
        }
    }

    override suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean) {
        // The current profile is read before clearing, because it would be gone afterwards. When
        // preserveCurrentProfile is false, nothing is read.
        val currentProfile = if (preserveCurrentProfile)
            profileRepository.getCurrentHealthProfileSuspend()?.profile else null

        // Unlike overwriteHealthProfileHistory, these steps are not wrapped in a transaction.
        profileRepository.clearProfileHistory()

        // The profile is saved again only if one existed. An empty history stays empty.
        if (preserveCurrentProfile && currentProfile != null) {
            profileRepository.saveHealthProfile(currentProfile)
        }
    }

    private suspend fun saveCurrentIntervalContext(
        deviceSerial: String,
        intervalId: Long,
        loggingType: CurrentIntervalContext.LoggingType
    ) {
        // Each context row links the device serial to an interval id and the logging type.
        currentIntervalContextRepository.saveIntervalContext(
            CurrentIntervalContext(
                deviceSerial = deviceSerial, intervalId = intervalId, loggingType = loggingType
            )
        )
    }

    private suspend fun saveHeartRateLogItem(
        value: HeartRate, context: DeviceLogItemContext, source: Source
    ) {
        // The device id is needed by both branches, so it is looked up before the mode check.
        val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, shouldBeEnabledForSync = isSyncEnabled())

        // A LIVE reading goes to the live repository, timestamped with the end of the
        // reconstructed time and without the source. Any other mode goes to the logged heart-rate
        // repository together with its context and source.
        if (value.measurementMode == HeartRate.MeasurementMode.LIVE) {
            TimedHeartRate(value, context.reconstructedTime.end).also {
                liveHeartRateRepository.saveLiveHeartRate(deviceId, it)
            }
        } else {
            heartRateRepository.saveHeartRate(value, context, deviceId, source)
        }
    }
}
