/*
 * Merges live heart rate results from several devices into one map that callers read through
 * sharedResult, and regularly passes the usable values to the DataCoordinator to be saved. Live
 * values, charging states and connection states arrive on separate coroutines, and all of them
 * change collectedData and the state maps under dataMutex. A device that is disconnected or
 * charging has its entry overwritten with a failure, and live values that arrive while it is
 * charging are dropped. The coordinator flows are only requested after startCollecting, and each
 * read of sharedResult triggers a new request.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.common.Result
import com.galvemex.health.common.Result.Failure
import com.galvemex.health.common.Result.Success
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage.Companion.privateMessage
import com.galvemex.health.logger.debugging.DebugMessage.Companion.publicMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.filterFailure
import com.galvemex.health.model.log.HeartRate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Collects and transforms Live Heart Rate results from the DataCoordinator
 * into a single result where values from all devices are in one Map.
 *
 * @param coordinator manages Live Heart Rate data acquisition.
 * @param devicesToCollect which devices should be collected
 * @param coroutineScope scope to serialize collection handling.
 */
internal class LiveHeartRateCollector(
    dispatcher: CoroutineDispatcher,
    initialDeviceStates: List<DeviceInternal>,
    private val coordinator: DataCoordinator,
    private val devicesToCollect: List<DeviceInfo>,
    private val coroutineScope: CoroutineScope = CoroutineScope(dispatcher + Job())
) {
    private var collectorJob: Job? = null
    /**
     * Latest result per device. Entries are added or replaced but never removed, so the map
     * reaches devicesToCollect.size once every device has reported, which is the condition for
     * publishing.
     */
    private val collectedData = mutableMapOf<DeviceInfo, Result<LiveValueInternal<HeartRate>>>()
    private val dataMutex = Mutex()
    private val connectionStates = mutableMapOf<DeviceInfo, Boolean>()
    private val chargingStates = mutableMapOf<DeviceInfo, HCBatteryChargingState>()
    /**
     * Trigger for requesting the coordinator flows. With capacity 1 and DROP_OLDEST, emit never
     * suspends and a burst of reads collapses into one pending trigger; with replay 0, an emit
     * made while nothing collects is lost.
     */
    private val deviceSubscriptionsKeeper: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The latest collected live values from all devices for API.
     */
    private var _sharedResult: Map<DeviceInfo, Result<LiveValueInternal<HeartRate>>> = emptyMap()
    /**
     * Each read launches an emission on deviceSubscriptionsKeeper and returns the last published
     * snapshot at once, without waiting for new data.
     */
    val sharedResult: Map<DeviceInfo, Result<LiveValueInternal<HeartRate>>>
        get() {
            coroutineScope.launch {
                deviceSubscriptionsKeeper.emit(Unit)
            }
            return _sharedResult
        }

    init {
        handleDeviceConnectionStates(initialDeviceStates)
        // Every device starts as UNDEFINED, so none counts as charging until the coordinator
        // reports otherwise.
        chargingStates.putAll(devicesToCollect.associateWith { HCBatteryChargingState.UNDEFINED })
        updateCollectedResultDueToDeviceStateChange()
    }

    fun setDeviceStates(devices: List<DeviceInternal>) {
        // The state maps are changed only inside dataMutex, which serializes this update with the
        // collectors.
        coroutineScope.launch {
            dataMutex.withLock {
                handleDeviceConnectionStates(devices)
                updateCollectedResultDueToDeviceStateChange()
            }
        }
    }

    /**
     * Start collecting Live Heart Rate results from DataCoordinator.
     */
    fun startCollecting() {
        collectorJob = coroutineScope.launch {
            // Collect the actual live value flow
            launch {
                // flatMapConcat starts one coordinator flow per trigger, in order, so a later
                // trigger waits until the previous inner flow completes.
                deviceSubscriptionsKeeper
                    .flatMapConcat { coordinator.getLiveHeartRateFlow(devicesToCollect) }
                    .collect { (deviceInfo, result) ->
                        logD(
                            LiveHeartRateCollector::class.java.simpleName,
                            publicMessage("[HeartRate] on new value received by collector: "),
                            privateMessage(deviceInfo),
                            publicMessage(" to "),
                            privateMessage(result.successOrNull?.result?.value)
                        )

                        dataMutex.withLock {
                            // A charging device keeps its DeviceInCharger failure instead of
                            // having it overwritten by a live value.
                            if (chargingStates[deviceInfo] == HCBatteryChargingState.CHARGING) {
                                return@withLock
                            }
                            collectedData[deviceInfo] = result

                            // Publishes only when every device has an entry: with two devices and
                            // one report so far, sharedResult keeps its previous snapshot.
                            if (devicesToCollect.size == collectedData.size) {
                                _sharedResult = collectedData.toMap()
                            }
                        }
                    }
            }

            launch { startHeartRateSavingTimer() }

            launch {
                // A one-shot query seeds all charging states before any flow updates arrive.
                val firstBatteryChargingState = coordinator.getBatteryChargingState(devicesToCollect)
                    .mapValues { (_, result) -> result.toHCBatteryChargingState() }

                dataMutex.withLock {
                    updateChargingStates(firstBatteryChargingState)
                    updateCollectedResultDueToDeviceStateChange()
                }

                deviceSubscriptionsKeeper
                    .flatMapConcat { coordinator.getBatteryChargingStateFlow(devicesToCollect) }
                    .collect { (deviceInfo, result) ->
                        dataMutex.withLock {
                            chargingStates[deviceInfo] = result.toHCBatteryChargingState()
                            updateCollectedResultDueToDeviceStateChange()
                        }
                    }
            }
        }
    }

    private fun updateChargingStates(batteryChargingStates: Map<DeviceInfo, HCBatteryChargingState>) {
        // A device missing from the query result reads as null afterwards, which is treated like
        // not charging.
        chargingStates.clear()
        chargingStates.putAll(batteryChargingStates)
    }

    /**
     * Cancels the collection job, if it was started.
     */
    fun stopCollecting() {
        // Cancels the three child coroutines; coroutines launched by setDeviceStates or the
        // sharedResult getter run directly in coroutineScope and are not affected.
        collectorJob?.cancel()
    }

    private fun handleDeviceConnectionStates(devices: List<DeviceInternal>) {
        val newDeviceStates = devices.filter {
            devicesToCollect.contains(it.deviceInfo)
        }.associate {
            it.deviceInfo to it.isConnected
        }

        // A device that was charging when it disconnected is reset to UNDEFINED and is not treated
        // as charging again until a new state arrives.
        newDeviceStates
            .filter { (_, isConnected) -> !isConnected }
            .forEach { (deviceInfo, _) ->
                chargingStates[deviceInfo] = HCBatteryChargingState.UNDEFINED
            }

        // The map is replaced as a whole, so a device absent from the list reads as null, which
        // counts as neither connected nor disconnected.
        connectionStates.clear()
        connectionStates.putAll(newDeviceStates)
    }

    private fun updateCollectedResultDueToDeviceStateChange() {
        logD(LiveHeartRateCollector::class.java.simpleName, publicMessage("Device state changed:"))

        devicesToCollect.forEach {
            val isConnected = connectionStates[it]
            val chargingState = chargingStates[it]
            logD(
                LiveHeartRateCollector::class.java.simpleName,
                publicMessage("Device(isConnected = $isConnected, chargingState = $chargingState)")
            )

            // Disconnection is checked first, so a disconnected device that is also charging gets
            // NotConnected. A connected, non-charging device keeps its last collected value.
            when {
                isConnected == false -> collectedData[it] = Failure(
                    HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.NotConnected)
                )
                chargingState == HCBatteryChargingState.CHARGING -> collectedData[it] = Failure(
                    HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.DeviceInCharger)
                )
            }
        }

        if (devicesToCollect.size == collectedData.size) {
            _sharedResult = collectedData.toMap()
        }
    }

    private suspend fun startHeartRateSavingTimer() {
        // The first save comes 4000 ms after start, then one every 4000 ms until the job is
        // cancelled.
        delay(4000)
        logD(LiveHeartRateCollector::class.java.simpleName, publicMessage("Live Heart Rate saving....."))
        while (true) {
            dataMutex.withLock {
                // Takes the entries that filterFailure returns and drops values marked
                // isZeroValue. saveLiveHeartRate is called, still under the lock, only if
                // something is left.
                collectedData.filterFailure()
                    .mapNotNull {
                        val heartRate = it.value.result.value
                        if (!heartRate.isZeroValue) it.key to heartRate else null
                    }.toMap().run {
                        if (isNotEmpty()) coordinator.saveLiveHeartRate(this)
                    }
            }
            delay(4000)
            logD(LiveHeartRateCollector::class.java.simpleName, publicMessage("Live Heart Rate saving....."))
        }
    }

    /**
     * A failed charging-state query maps to UNDEFINED, so that device is not treated as charging.
     */
    private fun Result<HCBatteryChargingState>.toHCBatteryChargingState(): HCBatteryChargingState =
        when (this) {
            is Failure -> HCBatteryChargingState.UNDEFINED
            is Success -> this.result
        }
}
