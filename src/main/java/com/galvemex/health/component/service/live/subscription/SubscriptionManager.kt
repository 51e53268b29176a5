/*
 * Manages live health data subscriptions. Each subscriber gets a SubscriptionTask, scheduled on
 * the subscription timer and registered under a random UUID, and tasks of one TaskType read from
 * one shared result manager kept in sharedResultRegistry. Most metrics poll through a
 * PollingTaskSharedResultManager whose timeout follows the shortest subscribed period; ambient and
 * streaming time wrap one polling manager stored under the Multiple key. Heart rate instead
 * enables measurements on devices, runs a HeartRateTimeoutTask at a fixed rate and reads through a
 * LiveHeartRateCollector. subscribe, cancel and cancelAllCurrentSubscriptions change the
 * registries under one mutex, while the device observer keeps the device list current for
 * collectors.
 */
package com.galvemex.health.component.service.live.subscription

import com.galvemex.health.MetricType
import com.galvemex.health.component.service.live.task.TaskType
import java.util.concurrent.TimeUnit
import com.galvemex.health.common.Result
import com.galvemex.health.component.DistanceCorrector
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.HealthPeriodicalTaskFactory
import com.galvemex.health.component.service.live.LiveHeartRateCollector
import com.galvemex.health.component.service.live.NoPhoneEarDeviceException
import com.galvemex.health.component.service.live.TimerProvider
import com.galvemex.health.component.service.live.manager.LiveDataStorageManager
import com.galvemex.health.component.service.live.manager.sharedresult.AmbientTimeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.HeartRateSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.PollingTaskSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SingleTypeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.StreamingTimeSharedResultManager
import com.galvemex.health.component.service.live.task.HealthPeriodicalTask
import com.galvemex.health.component.service.live.task.HeartRateTimeoutTask
import com.galvemex.health.component.service.live.task.SubscriptionTask
import com.galvemex.health.component.service.live.task.polling.PollingTask
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal
import com.galvemex.health.model.isAnySuccess
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.utils.observable.ObserverToken
import java.util.Timer
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Heart rate measurement window in seconds; startHeartRateMeasurement passes the same value, 30,
 * as a literal.
 */
internal const val HEART_RATE_TIMEOUT = 30 // seconds
private const val HR_SCHEDULE_DIFF = 5
/**
 * (30 - 5) s = 25 s, which is 25000 ms, so the timeout task fires 5 seconds earlier than
 * HEART_RATE_TIMEOUT on every cycle.
 */
internal val HEART_RATE_TIMEOUT_TASK_PERIOD_MILLIS =
    TimeUnit.SECONDS.toMillis((HEART_RATE_TIMEOUT - HR_SCHEDULE_DIFF).toLong())

private const val TAG = "SubscriptionManager"

/**
 * Maps both ambient time statistics and streaming time to Multiple(AMBIENT_TIME_STATISTICS,
 * isCombined), so both resolve to one registry key for the polling manager they share. For
 * example, Single(STREAMING_TIME, true) becomes Multiple(AMBIENT_TIME_STATISTICS, true), while
 * Single(DISTANCE, false) is returned unchanged.
 */
internal fun TaskType.adjustToMultiTaskType(): TaskType =
    when (metricType) {
        MetricType.AMBIENT_TIME_STATISTICS, MetricType.STREAMING_TIME -> {
            TaskType.Multiple(MetricType.AMBIENT_TIME_STATISTICS, isCombined)
        }
        else -> {
            this
        }
    }

internal class SubscriptionManager(
    metricServices: Map<MetricType, IMetricService<*>>,
    private val deviceManager: DeviceManager,
    private val featuresHandler: SupportedFeaturesHandler,
    private val dataCoordinator: DataCoordinator,
    private val liveDataStorageManager: LiveDataStorageManager,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val timerProvider: TimerProvider = TimerProvider(),
    private val timersFactory: HealthPeriodicalTaskFactory = HealthPeriodicalTaskFactory(
        deviceManager, dataCoordinator, featuresHandler, metricServices
    ),
    private val distanceCorrector: DistanceCorrector = DistanceCorrector(dataCoordinator)
) {

    companion object {
        private const val TAG = "SubscriptionManager"
    }

    /**
     * Keyed by TaskType: one Single entry per requested metric and combined flag, plus a Multiple
     * entry holding the polling manager shared by ambient and streaming time.
     */
    private val sharedResultRegistry = SharedResultRegistry()
    /**
     * Keyed by the subscriber UUID returned from subscribe; every cleanup decision below is based
     * on which tasks remain in here.
     */
    private val subscriptionTasksRegistry = SubscriptionTasksRegistry()
    /**
     * Holds heart rate collectors only, one per heart rate TaskType, so combined and non-combined
     * collection run separately.
     */
    private val collectorsRegistry = CollectorsRegistry()

    /**
     * kotlinx Mutex is not reentrant. cancel, which a task's unsubscribe closure also calls, must
     * therefore never be reached from code that already holds the lock.
     */
    private val mutex = Mutex()
    /**
     * Copy of the latest device list. It stays empty until the observable reports a change,
     * because registration asks for no initial notification.
     */
    private val devices = mutableListOf<DeviceInternal>()
    /**
     * Non-null only while a heart rate measurement is running: it is set after a successful start
     * and cleared on stop. Its isCombined tells the current emission scope and its devices tell
     * what to disable.
     */
    private var heartRateTimeoutTask: HeartRateTimeoutTask? = null
    /**
     * The lambda parameter shadows the field, hence this.devices. The list is cleared and
     * refilled, so the field keeps the same list object, and then the new states are pushed to
     * every registered collector.
     */
    private val devicesObserverToken: ObserverToken = deviceManager.devicesObservable.register({ devices: List<DeviceInternal> ->
        logD(TAG, DebugMessage.publicMessage("Devices changed:"))
        devices.forEach { logD(TAG, DebugMessage.privateMessage(it)) }
        this.devices.clear()
        this.devices.addAll(devices)
        dispatchDevicesStatesToCollectors()
    }, notifyOnRegistration = false)

    /**
     * Heart rate is handed off to its own path. Any other type gets or creates its shared result
     * and lowers that result's timeout when the new frequency beats every existing task of the
     * type. For example, with periods 10 and 30 already subscribed, a frequency of 5 calls
     * updateTimeout(5), while 20 leaves it alone. Throws NoPhoneEarDeviceException for a combined
     * heart rate request with no phone ear connected; withLock releases the mutex when that
     * happens.
     */
    @Throws(NoPhoneEarDeviceException::class)
    suspend fun <T> subscribe(
        subscription: Subscription<T>,
        request: HealthLiveDataRequest
    ): Result<UUID> where T : HealthValue<T> {
        // All registry changes are done under the mutex.
        mutex.withLock {
            // isCombined is part of the key, so combined and non-combined requests for the same
            // metric never share a result manager.
            val type = TaskType.Single(request.type, request.isCombined)
            if (request.type == MetricType.HEART_RATE) {
                // For HeartRate workflow is separated from the common other metric types.
                return scheduleHeartRateSubscriptionTask(type, subscription, request)
            }
            // Ambient and streaming time get a per-type wrapper; both wrappers sit on the one
            // polling manager stored under the Multiple key.
            val sharedResult: SharedLiveResultManager<*, *> = when (request.type) {
                MetricType.STREAMING_TIME -> getOrCreateStreamingTimeSharedResult(
                    request,
                    type
                )
                MetricType.AMBIENT_TIME_STATISTICS -> getOrCreateAmbientTimeSharedResult(
                    request,
                    type
                )
                else -> getOrCreateSharedResult(request, type)
            }
            // This runs before the new task is registered, so it compares only against tasks that
            // already exist.
            val minTask = getMinPeriodSubscriptionBy(type)
            if (minTask == null || request.frequency < minTask.period) {
                sharedResult.updateTimeout(request.frequency)
            }
            return Result.Success(scheduleSubscriptionTask(sharedResult, subscription, request))
        }
    }

    /**
     * Removing first matters, because every cleanup branch then looks only at the tasks that
     * remain. An unknown or already cancelled UUID returns null and changes nothing.
     */
    suspend fun cancel(subscriber: UUID): SubscriptionTask<*, *>? {
        mutex.withLock {
            return subscriptionTasksRegistry.remove(subscriber)?.also { task ->
                task.cancel()
                val taskType: TaskType = task.type
                when (taskType.metricType) {
                    MetricType.STREAMING_TIME, MetricType.AMBIENT_TIME_STATISTICS -> {
                        onCancelAmbientOrStreamingTime(taskType)
                    }
                    MetricType.HEART_RATE -> {
                        onCancelHeartRate(taskType)
                    }
                    else -> {
                        onCancelSubscriptionTask(taskType)
                    }
                }
            }
        }
    }

    /**
     * Tears down only once no task of this exact type is left. It removes and cancels the shared
     * result, then the collector, and then re-evaluates the device measurement. Heart rate never
     * adjusts a timeout here.
     */
    private fun onCancelHeartRate(taskType: TaskType) {
        val minPeriodTask = getMinPeriodSubscriptionBy(taskType)
        if (minPeriodTask == null) {
            sharedResultRegistry.remove(taskType)?.cancel()
            discardHeartRateCollecting(taskType) // Collector will be removed here also
            checkAndStopHeartRateTimeoutTask()
        }
        // skip as we still have tasks where minimum period already calculated
    }

    /**
     * Ambient and streaming time share one polling manager, so it survives until neither type has
     * tasks. For example, cancelling an ambient task when ambient still has 10 and streaming has 4
     * gives tasksSet [4, 10] and updateTimeout(4). When both types are empty, the Multiple manager
     * is cancelled and both Single wrappers are only removed.
     */
    private fun onCancelAmbientOrStreamingTime(taskType: TaskType) {
        val relatedTaskType: TaskType = when (taskType.metricType) {
            MetricType.STREAMING_TIME -> TaskType.Single(
                MetricType.AMBIENT_TIME_STATISTICS,
                taskType.isCombined
            )
            MetricType.AMBIENT_TIME_STATISTICS -> TaskType.Single(
                MetricType.STREAMING_TIME,
                taskType.isCombined
            )
            else -> throw UnsupportedOperationException("This method is not intended for MetricType ${taskType.metricType::class.simpleName}")
        }
        val tasksSet = listOfNotNull(
            getMinPeriodSubscriptionBy(relatedTaskType),
            getMinPeriodSubscriptionBy(taskType)
        )
        // Read before the removals below; it is only used in the branch that keeps the manager.
        val shared = sharedResultRegistry.get(taskType.adjustToMultiTaskType())
        if (tasksSet.isEmpty()) {
            sharedResultRegistry.remove(taskType.adjustToMultiTaskType())?.cancel()
            sharedResultRegistry.remove(taskType)
            sharedResultRegistry.remove(relatedTaskType)
        } else {
            val requiredTimeout = tasksSet.minOf { it.period }
            shared?.updateTimeout(requiredTimeout)
        }
    }

    /**
     * With no task left, the shared result is cancelled and leaves the registry, so that the next
     * subscription of the type reads through a new one (a cancelled one's timer can't read again).
     * Otherwise it slows down to the fastest remaining period.
     */
    private fun onCancelSubscriptionTask(taskType: TaskType) {
        val existingTaskWithMinPeriod = getMinPeriodSubscriptionBy(taskType)
        if (existingTaskWithMinPeriod == null) {
            sharedResultRegistry.remove(taskType)?.cancel()
        } else {
            // For example, with remaining periods 5 and 15, the result is slowed to
            // updateTimeout(5).
            sharedResultRegistry.get(taskType)?.updateTimeout(existingTaskWithMinPeriod.period)
        }
    }

    /**
     * Each subscriber receives the error before its task is cancelled and the registries are
     * emptied; the reverse order would leave no tasks to notify.
     */
    suspend fun cancelAllCurrentSubscriptions(
        error: HealthError
    ) {
        mutex.withLock {
            notifyAllSubscribersWithError(error)
            cancelAllSubscriptions()
        }
    }

    @Throws(NoPhoneEarDeviceException::class)
    private fun <T> scheduleHeartRateSubscriptionTask(
        type: TaskType,
        subscription: Subscription<T>,
        request: HealthLiveDataRequest
    ): Result<UUID> where T : HealthValue<T> {
        // Ensures a running measurement and a collector for the type. It returns an error only
        // when the measurement could not start, in which case no collector is registered.
        val error = handleHearRateSubscription(type)
        if (error != null) {
            return Result.Failure(error)
        }
        // The collector is looked up again because handleHearRateSubscription returns no reference
        // to the one it registered.
        val collector = collectorsRegistry.get(type)
            ?: return Result.Failure(HealthError.InternalFailure("No collector found for observing live heart rate"))
        val sharedResult = getOrCreateSharedResult(collector, type)
            ?: return Result.Failure(HealthError.InternalFailure("No collector found for observing live heart rate"))
        return Result.Success(scheduleSubscriptionTask(sharedResult, subscription, request))
    }

    private fun notifyAllSubscribersWithError(error: HealthError) {
        subscriptionTasksRegistry.state.values.forEach { task ->
            task.dispatchError(error)
        }
    }

    /**
     * Tears down, in order, tasks, shared results, collectors and the device measurement. Each
     * registry is cleared only after its loop, since state is the live map being iterated, and
     * removing inside the loop would change it mid-iteration.
     */
    private fun cancelAllSubscriptions() {
        logD(TAG, DebugMessage.publicMessage("Cancelling all current subscriptions."))
        subscriptionTasksRegistry.state.onEach {
            it.value.cancel()
            logD(
                TAG,
                DebugMessage.publicMessage("Subscription: "),
                DebugMessage.privateMessage(it.key),
                DebugMessage.publicMessage(" was cancelled.")
            )
        }
        subscriptionTasksRegistry.clear()

        sharedResultRegistry.state.onEach {
            it.value.cancel()
            logD(
                TAG,
                DebugMessage.publicMessage("Shared result manager for metric type: ${it.key} was cancelled.")
            )
        }
        sharedResultRegistry.clear()

        collectorsRegistry.state.onEach {
            it.value.stopCollecting()
            logD(
                TAG,
                DebugMessage.publicMessage("Live heart rate collector for metric type: ${it.key} was stopped.")
            )
        }
        collectorsRegistry.clear()

        // Disables measurements on the devices the timeout task was started with, and drops that
        // task.
        stopHeartRateMeasurement()
    }

    @Throws(NoPhoneEarDeviceException::class)
    private fun handleHearRateSubscription(type: TaskType): HealthError? {
        val collector = collectorsRegistry.get(type)
        return if (collector == null) {
            val needCombinedDataCollection = type.isCombined
            val devicesToCollect = if (needCombinedDataCollection) {
                val phoneEar = deviceManager.connectedPhoneEar
                    ?: throw NoPhoneEarDeviceException()
                listOf(phoneEar)
            } else {
                deviceManager.devicesInfo
            }
            configureHeartRateMeasurement(type, devicesToCollect)?.let { error ->
                return error
            }
            startHeartRateCollector(type, devicesToCollect)
            null
        } else {
            null
        }
    }

    /**
     * Without a running timeout task, it starts one with the requested scope. A running combined
     * one is stopped and restarted non-combined on the given devices when a non-combined type
     * arrives. Every other pairing keeps the running measurement and counts as success. For
     * example, combined collection on the phone ear followed by a non-combined request over
     * devices A and B restarts the measurement over A and B.
     */
    private fun configureHeartRateMeasurement(
        type: TaskType,
        devices: List<DeviceInfo>
    ): HealthError? {
        // If there is no HeartRate measurement yet, request it,
        // otherwise keep the existing one unless its emission scope has to change
        val succeed = heartRateTimeoutTask?.run {
            when {
                // For that HeartRateTimeoutTask, which was initiated
                // for not combined emission, we shouldn't do something,
                // as no need to change emission scope (combined, not combined) anyway
                isCombined && !type.isCombined -> {
                    // But if previously existed one was
                    // combined emission, we should clean it and start new one (not combined)
                    stopHeartRateMeasurement()
                    startHeartRateMeasurement(devices, type.isCombined)
                }
                else -> true
            }
        } ?: startHeartRateMeasurement(devices, type.isCombined)

        return if (succeed) {
            null
        } else {
            HealthError.CommunicationFailure(
                HealthError.CommunicationFailureReason.OperationFailure(
                    "An error occurred while requesting start of emission of live HR values."
                )
            )
        }
    }

    /**
     * After this, devices and the collectors' device states no longer follow changes.
     */
    fun stopDevicesObserving() {
        devicesObserverToken.unregister()
    }

    private fun dispatchDevicesStatesToCollectors() {
        collectorsRegistry.state.values.forEach { it.setDeviceStates(devices) }
    }

    /**
     * Matches on the whole TaskType, both metric and isCombined, and returns null when no such
     * task exists. On equal periods minByOrNull returns the first task it meets.
     */
    private fun getMinPeriodSubscriptionBy(type: TaskType): SubscriptionTask<*, *>? {
        return subscriptionTasksRegistry.state.values.filter { task -> task.type == type }.minByOrNull {
            it.period
        }
    }

    /**
     * The safe cast checks only the class, because T is erased. A missing or differently typed
     * entry is replaced by a new polling manager whose initial timeout is this request's
     * frequency. Ambient and streaming time call this with the Multiple key, so whichever
     * subscribes first sets that initial timeout.
     */
    private fun <T> getOrCreateSharedResult(
        request: HealthLiveDataRequest,
        type: TaskType
    ): SingleTypeSharedResultManager<T> where T : HealthValue<T> {
        val shared = sharedResultRegistry.get(type)
        var sharedResult = (shared as? SingleTypeSharedResultManager<T>)
        if (sharedResult == null) {
            val task = createPollingTask<T>(request)
            sharedResult = PollingTaskSharedResultManager(
                request.frequency, liveDataStorageManager, task
            )
            sharedResultRegistry.add(type, sharedResult)
        }
        return sharedResult
    }

    private fun getOrCreateSharedResult(
        collector: LiveHeartRateCollector,
        type: TaskType
    ): HeartRateSharedResultManager {
        // Throws IllegalArgumentException for any other metric; heart rate data comes from the
        // collector rather than from polling.
        require(type.metricType == MetricType.HEART_RATE) {
            "For MetricType ${type.metricType::class.simpleName} should not be used in this method"
        }
        val shared = sharedResultRegistry.get(type)
        return (shared as? HeartRateSharedResultManager) ?: HeartRateSharedResultManager(
            collector
        ).also {
            sharedResultRegistry.add(type, it)
        }
    }

    /**
     * The wrapper is kept under the Single ambient key, but the polling manager beneath it is
     * fetched under the Multiple key. If streaming time subscribed first, the new wrapper reuses
     * its manager. A freshly built wrapper is registered and returned straight from the elvis
     * branch.
     */
    private fun getOrCreateAmbientTimeSharedResult(
        request: HealthLiveDataRequest,
        type: TaskType
    ): AmbientTimeSharedResultManager {
        val shared = sharedResultRegistry.get(type)
        val sharedResult = (shared as? AmbientTimeSharedResultManager) ?: return AmbientTimeSharedResultManager(
            getOrCreateSharedResult(
                request,
                type.adjustToMultiTaskType()
            )
        ).also {
            sharedResultRegistry.add(type, it)
        }
        return sharedResult
    }

    /**
     * Mirrors the ambient variant: a Single streaming key for the wrapper, over the polling
     * manager shared under the Multiple key.
     */
    private fun getOrCreateStreamingTimeSharedResult(
        request: HealthLiveDataRequest,
        type: TaskType
    ): StreamingTimeSharedResultManager {
        val shared = sharedResultRegistry.get(type)
        val sharedResult = (shared as? StreamingTimeSharedResultManager) ?: return StreamingTimeSharedResultManager(
            getOrCreateSharedResult(
                request,
                type.adjustToMultiTaskType()
            )
        ).also {
            sharedResultRegistry.add(type, it)
        }
        return sharedResult
    }

    private fun <T> createPollingTask(request: HealthLiveDataRequest): PollingTask<T>
            where T : HealthValue<T> {
        return when (request.type) {
            // The unchecked cast relies on callers asking for T = Distance whenever the request
            // type is DISTANCE.
            MetricType.DISTANCE -> createDistancePollingTask(request) as PollingTask<T>
            else -> createCommonPollingTask(request)
        }
    }

    /**
     * The UUID is created first so that the unsubscribe closure can capture it. That closure calls
     * cancel, which waits for the mutex, so it cannot complete while the lock is held. The id
     * returned is the value given back by the task registry's add.
     */
    private fun <T> scheduleSubscriptionTask(
        sharedResult: SharedLiveResultManager<*, *>,
        subscription: Subscription<T>,
        request: HealthLiveDataRequest
    ): UUID where T : HealthValue<T> {
        val uuid = createUUID()
        // The task cancels its own subscription when it is done.
        val task = timersFactory.createSubscriptionTask(sharedResult, subscription, request) {
            cancel(uuid)
        }
        task.scheduleOn(timerProvider.subscriptionTimer)
        return subscriptionTasksRegistry.add(uuid, task)
    }

    private fun <T : HealthValue<T>> createCommonPollingTask(request: HealthLiveDataRequest): PollingTask<T> {
        return timersFactory.createCommonPollingTask(request)
    }

    private fun createDistancePollingTask(request: HealthLiveDataRequest): PollingTask<Distance> {
        // Serial numbers of the currently known devices that need distance correction. The list is
        // read once, when the task is made, so devices reported later are not in it.
        val devices = devices.filter {
            distanceCorrector.needsCorrection(it.productKey)
        }.map {
            it.serialNumber
        }
        return if (devices.isEmpty()) {
            createCommonPollingTask<Distance>(request)
        } else {
            timersFactory.createCorrectDistancePollingTask(request, devices)
        }
    }

    /**
     * A single-shot request runs once at once. Otherwise the task runs at once and then with a
     * fixed delay of periodMillis, as java.util.Timer.schedule does with a period. The inner calls
     * resolve to Timer's own overloads, not to this extension.
     */
    private fun Timer.schedule(worker: HealthPeriodicalTask) {
        if (worker.request.isSingleShot) {
            schedule(worker.task, 0L)
        } else {
            schedule(worker.task, 0, worker.periodMillis)
        }
    }

    private fun HealthPeriodicalTask.scheduleOn(timer: Timer) {
        timer.schedule(this)
    }

    private fun createUUID(): UUID {
        return UUID.randomUUID()
    }

    /**
     * Called only after the last task of one heart rate type was cancelled. It decides whether the
     * device measurement continues, narrows to the phone ear, or stops.
     */
    private fun checkAndStopHeartRateTimeoutTask() {
        val nonCombinedTask = getMinPeriodSubscriptionBy(
            TaskType.Single(
                MetricType.HEART_RATE,
                false
            )
        )
        val combinedTask = getMinPeriodSubscriptionBy(
            TaskType.Single(
                MetricType.HEART_RATE,
                true
            )
        )
        // The timeout task keeps running while any non-combined heart rate task remains. If only
        // combined tasks are left, measurement is restarted on the phone ear alone, or only
        // stopped when no phone ear is connected.
        if (nonCombinedTask == null) {
            if (combinedTask != null) {
                val phoneEar = deviceManager.connectedPhoneEar
                stopHeartRateMeasurement()
                if (phoneEar != null) {
                    val devicesToCollect = listOf(phoneEar)
                    startHeartRateMeasurement(devicesToCollect, true)
                }
            } else {
                stopHeartRateMeasurement()
            }
        }
    }

    /**
     * Success means at least one device accepted the request. Only then is a timeout task created,
     * scheduled first after 25000 ms and every 25000 ms after that, and stored. Callers stop any
     * running task first, because this assignment replaces the only reference to it. On failure
     * the field is left as it was.
     */
    private fun startHeartRateMeasurement(
        devicesToCollect: List<DeviceInfo>,
        isCombined: Boolean
    ): Boolean {
        logD(TAG, DebugMessage.publicMessage("HeartRate measurement action send TimerTask STARTED"))
        return dataCoordinator.enableLiveHeartRateMeasurements(30, devicesToCollect)
            .isAnySuccess()
            .also { isSuccess ->
                if (isSuccess) {
                    val timeoutTask = HeartRateTimeoutTask(
                        30,
                        dataCoordinator,
                        devicesToCollect,
                        isCombined
                    )
                    heartRateTimeoutTask = timeoutTask
                    timerProvider.heartRateMeasurementsTimer.scheduleAtFixedRate(
                        timeoutTask,
                        HEART_RATE_TIMEOUT_TASK_PERIOD_MILLIS,
                        HEART_RATE_TIMEOUT_TASK_PERIOD_MILLIS
                    )
                }
            }
    }

    /**
     * Disables measurements on the devices the task started with, which can differ from the
     * current device list. With no running task it only logs and leaves the field null.
     */
    private fun stopHeartRateMeasurement() {
        logD(TAG, DebugMessage.publicMessage("HeartRate measurement action send TimerTask STOPPED"))
        heartRateTimeoutTask?.let { timeoutTask ->
            timeoutTask.cancel()
            dataCoordinator.disableLiveHeartRateMeasurements(timeoutTask.devices)
        }
        heartRateTimeoutTask = null
    }

    /**
     * The collector starts from the current device states, and later changes reach it through
     * dispatchDevicesStatesToCollectors. It is registered under the exact type so that
     * cancellation can find it.
     */
    private fun startHeartRateCollector(
        type: TaskType,
        devicesToCollect: List<DeviceInfo>
    ) {
        logD(
            TAG,
            DebugMessage.publicMessage("Live HeartRate notifications collecting STARTED, combined = ${type.isCombined}")
        )
        val collector = LiveHeartRateCollector(
            coroutineDispatcher,
            initialDeviceStates = devices,
            coordinator = dataCoordinator,
            devicesToCollect = devicesToCollect
        ).also { it.startCollecting() }
        collectorsRegistry.add(type, collector)
    }

    /**
     * Unregisters before stopping; a type without a collector is a no-op apart from the log.
     */
    private fun discardHeartRateCollecting(
        type: TaskType
    ) {
        logD(
            TAG,
            DebugMessage.publicMessage("Live HeartRate notifications collecting STOPPED, combined = ${type.isCombined}")
        )
        val collector = collectorsRegistry.remove(type)
        collector?.stopCollecting()
    }

    /**
     * These getters return the same registry objects and timeout task the manager uses, not
     * copies, and nothing done through them takes the mutex.
     */
    fun getCollectorsRegistry(): CollectorsRegistry {
        return collectorsRegistry
    }

    fun getSharedResultRegistry(): SharedResultRegistry {
        return sharedResultRegistry
    }

    fun getSubscriptionTasksRegistry(): SubscriptionTasksRegistry {
        return subscriptionTasksRegistry
    }

    fun getHeartRateTimeoutTask(): HeartRateTimeoutTask? {
        return heartRateTimeoutTask
    }
}
