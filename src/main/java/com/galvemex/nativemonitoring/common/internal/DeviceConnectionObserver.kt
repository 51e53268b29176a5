package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.device.MonitoringDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Monitors the connection state of devices.
 *
 * @param scope The `CoroutineScope` to use for all async tasks.
 */
internal class DeviceConnectionObserver(private val scope: CoroutineScope) {
    private val deviceConnectionObservers = mutableMapOf<MonitoringDevice, Job>()

    /**
     * Observe connection state changes of a device and notify the given callback. A device that is
     * already observed is not observed a second time.
     *
     * @param device The device to observe connection state changes for.
     * @param onDeviceConnectionStateChanged Gets called when a relevant device connection state
     *   change was received.
     */
    public fun observeDeviceConnectionStates(
        device: MonitoringDevice,
        onDeviceConnectionStateChanged: (DeviceConnectionStateResult) -> Unit,
    ) {
        if (deviceConnectionObservers[device] != null) {
            return
        }

        deviceConnectionObservers[device] =
            scope.launch {
                device.connectionState
                    .map { DeviceConnectionStateResult(device = device, state = it) }
                    .stateIn(scope)
                    .collectLatest { onDeviceConnectionStateChanged(it) }
            }
    }
}
