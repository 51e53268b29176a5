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
