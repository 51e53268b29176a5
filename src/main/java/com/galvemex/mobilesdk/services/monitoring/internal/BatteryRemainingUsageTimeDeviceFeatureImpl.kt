/*
 * Polls the remaining battery usage time of the paired devices on a repeating timer and publishes
 * the non-null results as an observable map keyed by device. Service-state and device-state
 * observers registered at construction drive the lifecycle: a STOPPED service cancels the timer
 * and empties the published map, and devices leaving RUNNING also cancel it. Polling restarts when
 * all reported devices are RUNNING and some running device has no cached reading yet. Each timer
 * tick posts a read to the handler; the result comes back through a callback on the weakly held
 * delegate and replaces the cache. The timer reference doubles as the "monitoring active" flag
 * that late results are checked against.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.deviceSupportsFeature
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTimeDeviceFeature
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

internal class BatteryRemainingUsageTimeDeviceFeatureImpl(
    private val devices: Set<PairedDevice>,
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl,
) : BaseDeviceFeatureImpl(MOFeature.BATTERY_REMAINING_USAGE_TIME, service, service.devicesFeaturesState),
    BatteryRemainingUsageTimeDeviceFeature {
    /**
     * Non-null only while polling is scheduled; result handling drops readings that arrive while
     * it is null.
     */
    private var timer: Timer? = null

    // Reading interval in milliseconds; the default is also the minimum allowed value.
    private var readingInterval: Long = 30000L
    /**
     * Working cache of the last successful reading; each published value of remainingUsageTime is
     * a copy of it.
     */
    private val _remainingUsageTime = mutableMapOf<PairedDevice, BatteryRemainingUsageTime>()

    /**
     * Starts empty and is updated only by a successful read, which publishes a copy of the cache,
     * and by a STOPPED service, which publishes an empty map.
     */
    override val remainingUsageTime = Observable(
        emptyMap<PairedDevice, BatteryRemainingUsageTime>(),
        handler,
    )

    private var serviceStatesObserverToken: ObserverToken? = null
    private var deviceStatesObserverToken: ObserverToken? = null

    /**
     * The observers are registered here and unregistered only in dispose.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryRemainingUsageTimeDeviceFeature"))
        serviceStatesObserverToken =
            service.serviceState.register(this::handleServiceStatesEvents)
        deviceStatesObserverToken =
            service.deviceStates.register(this::handleDeviceStatesEvents)
    }

    @Throws(SMException::class)
    override fun setReadingInterval(
        interval: Long,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
    ) = service.asyncCondCheckDisposed(TAG, "setReadingInterval()") {
        // Rejected when no device supports the feature, before the interval is validated.
        if (devices.none { device -> supportsBatteryRemainingUsageTime(device) }) {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.Unsupported(
                            "Not supported action, reason " +
                                "BatteryRemainingUsageTime feature is not supported",
                        ),
                    ),
                ),
            )
            return@asyncCondCheckDisposed
        }

        // Intervals below 30 seconds are rejected
        if (interval < BatteryRemainingUsageTimeDeviceFeature.MIN_BATTERY_REMAINING_USAGE_TIME_POLLING_INTERVAL_MS) {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidArgument(
                        InvalidArgumentReason.OutOfRange(
                            "Not supported action, reason " +
                                "interval $interval is out of range",
                        ),
                    ),
                ),
            )
            return@asyncCondCheckDisposed
        }

        // Timer periods are fixed at scheduling time, so the new interval takes effect only once
        // the timer is recreated.
        readingInterval = interval
        if (service.serviceState.value != ServiceState.STOPPED) {
            // Emptying the cache makes the trigger check pass whenever all devices are RUNNING, so
            // the running timer is replaced by one using the new interval with an immediate first
            // read.
            _remainingUsageTime.clear()
            checkDeviceStatesAndStartMonitoring(service.deviceStates.value)
        }
        result?.invoke(AsyncResult.Success(Unit))
    }

    internal fun handleServiceStatesEvents(serviceState: ServiceState) {
        // Other service states are ignored here; polling resumes through the next device-state
        // event.
        if (serviceState == ServiceState.STOPPED) {
            PrivacyLoggerImpl.info(
                TAG,
                Public("Stop BatteryRemainingUsageTime monitoring"),
            )
            disposeTimer()
            _remainingUsageTime.clear()
            remainingUsageTime.value = emptyMap()
        }
    }

    internal fun handleDeviceStatesEvents(deviceStates: Map<PairedDevice, DeviceState>) {
        if (service.serviceState.value == ServiceState.STOPPED) {
            return
        }

        // If any of the devices aren't running then stop, wait till all are running before continuing.
        if (deviceStates.values.any { it != DeviceState.RUNNING }) {
            disposeTimer()
            _remainingUsageTime.clear()
        }
        checkDeviceStatesAndStartMonitoring(deviceStates)
    }

    private fun checkDeviceStatesAndStartMonitoring(deviceStates: Map<PairedDevice, DeviceState>) {
        if (shouldTriggerBatteryRemainingUsageTimeReading(deviceStates)) {
            disposeTimer()
            startBatteryRemainingUsageTimeMonitoring()
        }
    }

    /**
     * Example: cache {A}, states {A: RUNNING, B: RUNNING} gives true because B has no reading;
     * states {A: RUNNING} gives false. An empty states map gives true only when the cache is also
     * empty.
     */
    private fun shouldTriggerBatteryRemainingUsageTimeReading(
        deviceStates: Map<PairedDevice, DeviceState>,
    ): Boolean {
        // Check that all deviceStates are running
        if (deviceStates.values.any { it != DeviceState.RUNNING }) {
            // Not all devices are running
            return false
        }

        // If the _remainingUsageTime map is empty then don't filter the devices
        if (_remainingUsageTime.isEmpty()) {
            return true
        }

        // Trigger a reading if any running device has no known remaining usage time yet
        val remoteDevicesWithRunningStatuses =
            deviceStates.filterValues { deviceState -> deviceState == DeviceState.RUNNING }

        return remoteDevicesWithRunningStatuses.any { (device, _) ->
            !_remainingUsageTime.containsKey(device)
        }
    }

    private fun startBatteryRemainingUsageTimeMonitoring() {
        if (devices.none { device -> supportsBatteryRemainingUsageTime(device) }) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("BatteryRemainingUsageTime feature is not supported"),
            )
            return
        }

        // Callers that need a new interval must call disposeTimer first, as
        // checkDeviceStatesAndStartMonitoring does.
        if (timer != null) {
            return
        }

        PrivacyLoggerImpl.info(
            TAG,
            Public("startBatteryRemainingUsageTimeMonitoring"),
        )

        // Delay 0 fires the first read at once; later reads follow every readingInterval
        // milliseconds on the Timer's own thread.
        timer = Timer()
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    readBatteryRemainingUsageTime()
                }
            },
            0,
            readingInterval,
        )
    }

    /**
     * Moves the tick from the Timer thread onto the handler, where the cache and timer are also
     * touched.
     */
    private fun readBatteryRemainingUsageTime() = handler.asyncCond {
        // Skips this tick while a read is still in progress.
        if (monitoringDelegate.get()?.isReadingBatteryRemainingUsageTime() == true) {
            return@asyncCond
        }

        // If the delegate has been collected, no callback is added, but the read request below is
        // still sent.
        monitoringDelegate.get()?.addReadBatteryRemainingUsageTimeResultCallback {
            handleBatteryRemainingUsageTimeReadResults(it)
        }

        PrivacyLoggerImpl.info(
            TAG,
            Public("readBatteryRemainingUsageTime request"),
        )

        monitoring.readBatteryRemainingUsageTime()
    }

    private fun handleBatteryRemainingUsageTimeReadResults(
        result: AsyncResult<Map<PairedDevice, BatteryRemainingUsageTime?>, SMError>,
    ) = handler.asyncCond {
        // Monitoring was stopped after the request went out, so the result is discarded.
        if (timer == null) {
            return@asyncCond
        }

        PrivacyLoggerImpl.debug(
            TAG,
            Public("handleBatteryRemainingUsageTimeReadResults:"),
            Private(result.toString()),
        )

        when (result) {
            is AsyncResult.Success -> {
                _remainingUsageTime.clear()
                // Devices reported with a null time are left out of the cache, so they count as
                // missing and can trigger a restart on the next device-state event; example: {A:
                // t, B: null} leaves only A.
                result.result.onEach { (key, value) ->
                    value?.let { _remainingUsageTime[key] = it }
                }
                remainingUsageTime.value = _remainingUsageTime.toMap()
            }

            is AsyncResult.Failure -> {
                // Only the cache is cleared; the published value keeps the last successful map.
                _remainingUsageTime.clear()
                PrivacyLoggerImpl.error(
                    TAG,
                    Public(
                        "Error reading batteryRemainingUsageTime, " +
                            "reason: ${result.error.description}",
                    ),
                )
            }
        }
    }

    private fun supportsBatteryRemainingUsageTime(device: PairedDevice): Boolean =
        service.devicesFeaturesState.value.deviceSupportsFeature(device,
            MOFeature.BATTERY_REMAINING_USAGE_TIME,)

    override fun dispose() {
        // Observers are unregistered before the timer is cancelled so no event can restart polling
        // afterwards.
        super.dispose()
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null
        deviceStatesObserverToken?.unregister()
        deviceStatesObserverToken = null
        disposeTimer()
    }

    private fun disposeTimer() {
        timer?.cancel()
        timer = null
    }
}
