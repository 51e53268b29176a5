package com.galvemex.mobilecore.discovery

/**
 * Connecting to the device to read its data failed; the reason is the cause.
 */
class DiscoveredDeviceConnectionError(cause: Throwable) : DiscoveredDeviceError(cause) {
    override val message: String = "Cannot connect to the device: ${cause.message}"
}
