package com.galvemex.mobilecore.discovery

/**
 * The device is not available because MobileCore is configured to block bimodal devices.
 */
class DiscoveredDeviceBimodalDeviceBlockingError : DiscoveredDeviceError() {
    /**
     * The text is fixed, so it never depends on which device was blocked.
     */
    override val message: String
        get() = "MobileCore is configured to block bimodal devices"
}
