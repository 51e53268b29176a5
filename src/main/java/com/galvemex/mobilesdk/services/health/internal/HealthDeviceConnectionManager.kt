/*
 * Forwards device connection states to the health devices registered as observers, taking them
 * from one observable subscription at a time. Each emission replays every device in the map to
 * every observer, so an observer added later hears nothing until the next emission. dispose drops
 * both the subscription and the observers.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState

/**
 * Passes the connection states of the service's devices on to the health devices: Connected
 * gives onConnected, any other state onDisconnected.
 */
internal class HealthDeviceConnectionManager {
    private val observers = mutableSetOf<DeviceConnectionObserver>()
    private var deviceStatesToken: ObserverToken? = null

    fun addObserver(observer: DeviceConnectionObserver) {
        observers.add(observer)
    }

    fun registerDeviceStates(deviceStates: Observable<Map<PairedDevice, DeviceConnectionState>>) {
        // Unregisters any earlier subscription first, so calling this again replaces the source
        // instead of adding a second one.
        deviceStatesToken?.unregister()
        deviceStatesToken = deviceStates.register({ states ->
            states.forEach { (device, state) ->
                observers.forEach {
                    if (state is DeviceConnectionState.Connected) it.onConnected(device.serialNumber)
                    else it.onDisconnected(device.serialNumber)
                }
            }
        })
    }

    fun dispose() {
        deviceStatesToken?.unregister()
        deviceStatesToken = null
        observers.clear()
    }
}
