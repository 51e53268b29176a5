/*
 * Holds a set of connection observers, added and removed by the component's clients, and calls
 * each one when a device connects or disconnects.
 */
package com.galvemex.health.device

import com.galvemex.health.component.DeviceConnectionNotifier
import com.galvemex.health.component.DeviceConnectionObserver
import com.galvemex.health.device.internal.HCHealthDevice

/**
 * Keeps the observers of device connections and tells them of each change.
 */
internal class DeviceConnectionNotifierImpl : DeviceConnectionNotifier {

    /**
     * Adding the same observer twice keeps one entry. Iteration walks a snapshot, so an observer
     * may register or unregister during a callback without disturbing that notification.
     */
    private val observers = java.util.concurrent.CopyOnWriteArraySet<DeviceConnectionObserver>()

    override fun registerObserver(observer: DeviceConnectionObserver) {
        observers.add(observer)
    }

    override fun unregisterObserver(observer: DeviceConnectionObserver) {
        observers.remove(observer)
    }

    /**
     * Observers are called one after another on the caller's thread. An exception from one
     * propagates and skips the rest.
     */
    fun notifyObserversOnConnection(device: HCHealthDevice) = observers.forEach { it.onConnected(device) }

    fun notifyObserversOnDisconnection(device: HCHealthDevice) = observers.forEach { it.onDisconnected(device) }

    fun unregisterAllConnectionObservers() = observers.clear()
}
