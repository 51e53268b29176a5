/*
 * Polls the battery level of the paired devices while the monitoring service runs, and publishes
 * the readings through `states`. Device-state events start a polling timer when some RUNNING
 * device has no reading yet. Each tick sends a read request to `monitoring`, and the result comes
 * back through a callback registered on the delegate. Service STOPPED events cancel the timer and
 * clear `states`. `timer` is the shared flag between these paths: a null timer lets monitoring
 * restart, and it makes late results be dropped.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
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
import com.galvemex.mobilesdk.services.monitoring.BatteryStateDeviceFeature
import com.galvemex.monitoring.MOFeature

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Implementation of [BatteryStateDeviceFeature].
 *
 * @param devices   The paired devices to monitor.
 */
internal class BatteryStateDeviceFeatureImpl(
    private val devices: Set<PairedDevice>,
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl,
) : BaseDeviceFeatureImpl(MOFeature.BATTERY_STATE, service, service.devicesFeaturesState), BatteryStateDeviceFeature {

    /**
     * Latest battery level per device, with devices lacking a reading left out; starts empty and
     * is cleared whenever monitoring stops or a read fails.
     */
    override val states = Observable<Map<PairedDevice, Int>>(emptyMap(), handler)

    private var serviceStatesObserverToken: ObserverToken? = null
    private var deviceStatesObserverToken: ObserverToken? = null

    // Battery Monitoring

    private var timer: Timer? = null

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryStateDeviceFeature"))

        // Both tokens are kept so that dispose can unregister these observers.
        serviceStatesObserverToken = service.serviceState.register({ handleServiceStatesEvents(it) })
        deviceStatesObserverToken = service.deviceStates.register({ handleDeviceStatesEvents(it) })
    }

    internal fun handleServiceStatesEvents(serviceState: ServiceState) {
        if (serviceState == ServiceState.STOPPED) {
            stopBatteryMonitoring()
        }
    }

    internal fun handleDeviceStatesEvents(deviceStates: Map<PairedDevice, DeviceState>) {
        // Device events that arrive after the service has stopped must not restart polling.
        if (service.serviceState.value == ServiceState.STOPPED) {
            return
        }

        if (shouldTriggerBatteryReading(deviceStates)) {
            PrivacyLoggerImpl.verbose(TAG, Public("startBatteryMonitoring"))
            // The timer is cancelled first because startBatteryMonitoring returns early while a
            // timer exists; the restart then schedules an immediate read for the newly running
            // device.
            disposeTimer()
            startBatteryMonitoring()
        }
    }

    /**
     * Returns true if
     * 1. There is at least one started device and also previous battery states is empty.
     * 2. states of last battery reading do not match states of currently connected devices.
     */
    private fun shouldTriggerBatteryReading(deviceStates: Map<PairedDevice, DeviceState>): Boolean {
        // Example: A and B are RUNNING and states is {A: 80}, so B has no entry and a reading is
        // triggered; if states is {A: 80, B: 60}, it is not triggered. Entries for devices that
        // are no longer running never trigger a reading.
        val runningDevices = deviceStates.filterValues { it == DeviceState.RUNNING }.any()

        if (runningDevices) {
            if (this.states.value.isEmpty()) {
                return true
            }

            val runningDeviceStates = deviceStates.filterValues { it == DeviceState.RUNNING }
            for (runningDevice in runningDeviceStates) {
                if (runningDevice.key !in this.states.value) {
                    return true
                }
            }

            return false
        }

        return false
    }

    private fun startBatteryMonitoring() {
        // Polling is skipped entirely when devicesFeaturesState marks none of the monitored
        // devices as supporting BATTERY_STATE.
        if (devices.none { supportsBatteryState(it) }) {
            return
        }

        this.timer?.let { return }

        this.timer = Timer().apply {
            // The first read runs at once (delay 0), then one runs every
            // BATTERY_POLLING_INTERVAL_MS on the Timer's own thread; readBattery hands the work to
            // handler.
            schedule(object : TimerTask() {
                override fun run() {
                    readBattery()
                }
            }, 0, BATTERY_POLLING_INTERVAL_MS)
        }
    }

    private fun stopBatteryMonitoring() {
        PrivacyLoggerImpl.verbose(TAG, Public("stopBatteryMonitoring"))
        disposeTimer()
        // The states are cleared so that the next RUNNING device event sees an empty map and
        // starts polling again.
        resetBatteryStatesToDefault()
    }

    private fun readBattery() = handler.asyncCond {
        // Skip while a battery read is already in progress.
        if (monitoringDelegate.get()?.isReadingBatteryState() == true) {
            return@asyncCond
        }

        PrivacyLoggerImpl.verbose(TAG, Public("readBattery"))

        // The result callback is registered before the read is issued, so the result of this read
        // reaches handleBatteryReadResults.
        monitoringDelegate.get()?.addReadBatteryResultCallback { handleBatteryReadResults(it) }
        monitoring.readBatteryState()
    }

    private fun handleBatteryReadResults(result: AsyncResult<Map<PairedDevice, Int?>, SMError>) = handler.asyncCond {
        PrivacyLoggerImpl.info(TAG, Public("handleBatteryReadResults"))

        // A null timer means monitoring was stopped or disposed while the read was pending; the
        // result is dropped so that it cannot refill the cleared states.
        if (timer == null) {
            return@asyncCond
        }

        PrivacyLoggerImpl.debug(TAG, Public("batteryReadResults:"), Private(result.toString()))

        when (result) {
            is AsyncResult.Success -> states.value = result.result.mapValues { (key, value) -> value }.filterValues { it != null }
                .mapValues { it.value!!.toInt() }
            is AsyncResult.Failure -> {
                // On failure, states is cleared rather than keeping stale levels.
                resetBatteryStatesToDefault()
                PrivacyLoggerImpl.error(TAG, Public("Error reading battery state, reason: ${result.error.description}"))
            }
        }
    }

    private fun resetBatteryStatesToDefault() {
        PrivacyLoggerImpl.info(TAG, Public("resetBatteryStatesToDefault"))
        this.states.value = emptyMap()
    }

    private fun supportsBatteryState(device: PairedDevice): Boolean {
        return service.devicesFeaturesState.value.deviceSupportsFeature(device, MOFeature.BATTERY_STATE)
    }

    override fun dispose() {
        super.dispose()
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null
        deviceStatesObserverToken?.unregister()
        deviceStatesObserverToken = null
        disposeTimer()
    }

    /**
     * Setting timer to null is what allows a new timer to be created and what makes pending
     * results be ignored.
     */
    private fun disposeTimer() {
        timer?.cancel()
        timer = null
    }

    companion object {
        /**
         * 60,000 ms between polls, which is 60 seconds.
         */
        const val BATTERY_POLLING_INTERVAL_MS = 60_000L // 1 min
    }
}
