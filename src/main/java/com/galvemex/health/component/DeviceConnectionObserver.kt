package com.galvemex.health.component

import com.galvemex.health.device.internal.HCHealthDevice

/**
 * Told when a hearing aid connects or disconnects.
 */
internal interface DeviceConnectionObserver {
    fun onConnected(device: HCHealthDevice)
    fun onDisconnected(device: HCHealthDevice)
}

/**
 * Keeps the observers of device connections.
 */
internal interface DeviceConnectionNotifier {
    fun registerObserver(observer: DeviceConnectionObserver)
    fun unregisterObserver(observer: DeviceConnectionObserver)
}

internal class DeviceConnectionNotifierImpl : DeviceConnectionNotifier {

    private val observers = java.util.concurrent.CopyOnWriteArraySet<DeviceConnectionObserver>()

    override fun registerObserver(observer: DeviceConnectionObserver) {
        observers.add(observer)
    }

    override fun unregisterObserver(observer: DeviceConnectionObserver) {
        observers.remove(observer)
    }

    fun notifyObserversOnConnection(device: HCHealthDevice) = observers.forEach { it.onConnected(device) }

    fun notifyObserversOnDisconnection(device: HCHealthDevice) = observers.forEach { it.onDisconnected(device) }

    fun unregisterAllConnectionObservers() = observers.clear()
}
