package com.galvemex.logandevicesupport.requiredInterface

import com.galvemex.logandevicesupport.device.LDSDevice

/**
 * Devices and serviceIdentifier are fixed at construction; the Set holds each device once, and
 * serviceIdentifier is "default" when omitted.
 */
abstract class DeviceConnectionStateProvider(
    val devices: Set<LDSDevice>,
    val serviceIdentifier: String = "default"
) {

    /**
     * returns the current `connectionState` of the specified `device`.
     */
    abstract fun getConnectionState(device: LDSDevice): DeviceConnectionState?

    /**
     * registers the specified `observer`. if the `notifyOnRegister` flag is `true`, the observer
     * is immediately informed about the current `connectionState`.
     */
    abstract fun registerObserver(observer: DeviceConnectionStateObserver, notifyOnRegister: Boolean = false)

    /**
     * unregisters the specified observer.
     */
    abstract fun unregisterObserver(observer: DeviceConnectionStateObserver)
}
