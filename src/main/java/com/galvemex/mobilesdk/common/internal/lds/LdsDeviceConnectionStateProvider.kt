/*
 * Turns the SDK's service connection state into a CONNECTED or DISCONNECTED state for each device,
 * for the provider interface it extends. newConnectionState is the entry point. It dispatches
 * through asyncCond onto the handler and then updates deviceStates through deviceConnected and
 * deviceDisconnected, which notify observers only when a state actually changes. An observer can
 * ask to be told every device's current state when it registers.
 */
package com.galvemex.mobilesdk.common.internal.lds

import android.os.Handler
import androidx.annotation.WorkerThread

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateObserver
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDeviceConnectionState
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState

/**
 * Tracks a connection state for each paired device, and every device starts DISCONNECTED. State
 * changes and listener callbacks run on the handler's thread, not the caller's: at once when the
 * caller is on it, so that services started right after a new state see it.
 */
internal class LdsDeviceConnectionStateProvider(
    devices: Set<PairedDevice>,
    serviceIdentifier: String,
    private val handler: Handler,
) : DeviceConnectionStateProvider(devices.map { it.toLdsDevice() }.toSet(), serviceIdentifier) {
    // A device first seen in a transitional state is added here too, because a missing entry never
    // equals either state.
    private val deviceStates: MutableMap<LDSDevice, DeviceConnectionState> =
        devices
            .associate { it.toLdsDevice() to DeviceConnectionState.DISCONNECTED }
            .toMutableMap()

    // This is a set, so registering the same observer twice still delivers one callback per
    // change.
    private val listeners = mutableSetOf<DeviceConnectionStateObserver>()

    internal fun newConnectionState(newServiceConnectionState: ServiceConnectionState) {
        handler.asyncCond {
            when {
                // While a connection is being made, partly made or being torn down, each device's
                // own state is applied. For example, with one device CONNECTED and one not, the
                // first gets onConnected and the second onDisconnected, but only where this
                // differs from the stored state.
                newServiceConnectionState.isConnecting || newServiceConnectionState.isPartiallyConnected || newServiceConnectionState.isDisconnecting -> {
                    newServiceConnectionState.connectionsStates.forEach { (device, connectionState) ->
                        val ldsDevice = device.toLdsDevice()
                        if (connectionState.toLdsDeviceConnectionState() == DeviceConnectionState.CONNECTED) {
                            deviceConnected(ldsDevice)
                        } else {
                            deviceDisconnected(ldsDevice)
                        }
                    }
                }

                newServiceConnectionState.isConnected -> {
                    // When fully connected, every tracked device is marked connected, whatever the
                    // per-device entries say.
                    deviceStates.forEach { (device, _) -> deviceConnected(device) }
                }

                newServiceConnectionState.isDisconnected -> {
                    deviceStates.forEach { (device, _) -> deviceDisconnected(device) }
                }

                else -> {
                    // NOP (currently not interested on other states)
                }
            }
        }
    }

    @WorkerThread
    private fun deviceConnected(device: LDSDevice) {
        // Only a change notifies, so reporting CONNECTED again for a device that is already
        // connected sends nothing.
        if (deviceStates[device] != DeviceConnectionState.CONNECTED) {
            deviceStates[device] = DeviceConnectionState.CONNECTED
            // The loop runs over a copy, so an observer that registers or unregisters inside its
            // callback does not disturb the iteration.
            listeners.toSet().forEach { callback ->
                callback.onConnected(device)
            }
        }
    }

    @WorkerThread
    private fun deviceDisconnected(device: LDSDevice) {
        if (deviceStates[device] != DeviceConnectionState.DISCONNECTED) {
            deviceStates[device] = DeviceConnectionState.DISCONNECTED
            listeners.toSet().forEach { callback ->
                callback.onDisconnected(device)
            }
        }
    }

    override fun registerObserver(observer: DeviceConnectionStateObserver, notifyOnRegister: Boolean) {
        listeners.add(observer)

        if (notifyOnRegister) {
            // Stored states are replayed only to the new observer, and the other listeners receive
            // nothing.
            deviceStates.forEach { (device, connectionState) ->
                when (connectionState) {
                    DeviceConnectionState.CONNECTED -> observer.onConnected(device)
                    DeviceConnectionState.DISCONNECTED -> observer.onDisconnected(device)
                }
            }
        }
    }

    override fun unregisterObserver(observer: DeviceConnectionStateObserver) {
        listeners.remove(observer)
    }

    // A device that was never seen falls back to DISCONNECTED, which matches the starting state of
    // tracked devices.
    override fun getConnectionState(device: LDSDevice) = deviceStates[device] ?: DeviceConnectionState.DISCONNECTED
}
