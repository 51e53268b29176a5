package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor

/**
 * A hearing device found by the discovery. Its descriptor is null when it could not be read; the
 * reason is then [errorInDiscovery].
 */
interface DiscoveredDevice {
    val bluetoothName: String?
    val bluetoothAddress: String
    val rssi: Int
    val isButtonPressed: Boolean
    val isBonded: Boolean
    val deviceDescriptor: DeviceDescriptor?
    val errorInDiscovery: DiscoveredDeviceError?

    /**
     * Pairs with the device and stores it among the paired devices.
     */
    suspend fun pair(): Result<Device>
}
