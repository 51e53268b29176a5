package com.galvemex.mobilesdk.services.discovery

import com.galvemex.mobilesdk.common.SMError

/**
 * Every event carries the Bluetooth address, even when device is null. It is the one field always
 * present for matching a disappearance or failure to an earlier event.
 */
sealed class DiscoveryEvent(val bluetoothAddress: String) {
    /**
     * Triggered when a [DiscoveredDevice] has been discovered.
     * @param device The discovered device.
     */
    class DeviceDiscovered(val device: DiscoveredDevice, bluetoothAddress: String) : DiscoveryEvent(bluetoothAddress)

    /**
     * Triggered when the discovery of a device failed.
     * @param device The device for which the discovery process failed, may be null.
     */
    class DeviceDiscoveredWithError(bluetoothAddress: String, val bluetoothName: String?, val device: DiscoveredDevice?, val discoveredDeviceFailure: SMError.DiscoveredDeviceFailure) : DiscoveryEvent(bluetoothAddress)

    /**
     * Triggered when a discovered device disappears from range.
     * The device may be null.
     */
    class DeviceDisappeared(val device: DiscoveredDevice?, bluetoothAddress: String) : DiscoveryEvent(bluetoothAddress)

    /**
     * Triggered when the user presses the button on a discovered device.
     */
    class DeviceButtonPressed(val device: DiscoveredDevice, bluetoothAddress: String) : DiscoveryEvent(bluetoothAddress)
}
