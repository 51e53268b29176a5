package com.galvemex.mobilecore.discovery

/**
 * The device descriptor could not be read; the reason is the cause.
 */
class DiscoveredDeviceDescriptorUnavailableError(cause: Throwable) : DiscoveredDeviceError(cause) {
    override val message: String = "Cannot read the device descriptor: ${cause.message}"
}
