package com.galvemex.logandevicesupport.requiredInterface

import com.galvemex.logandevicesupport.device.LDSDevice

/**
 * Told by a [DeviceConnectionStateProvider] when a device connects or disconnects.
 */
interface DeviceConnectionStateObserver {
    fun onConnected(device: LDSDevice)

    fun onDisconnected(device: LDSDevice)
}
