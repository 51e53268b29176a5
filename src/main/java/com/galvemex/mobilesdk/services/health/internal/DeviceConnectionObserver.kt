package com.galvemex.mobilesdk.services.health.internal

/**
 * Told when a device, named by its serial number, connects or disconnects.
 */
internal interface DeviceConnectionObserver {
    fun onConnected(serialNumber: String)

    fun onDisconnected(serialNumber: String)
}
