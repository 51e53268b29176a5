package com.galvemex.mobilesdk.services.discovery

/**
 * Each subclass supplies its own default description, and callers may pass another. Unlike
 * DiscoveryFailureReason, there is no toString override here.
 */
sealed class DiscoveredDeviceFailureReason(val description: String = "") {
    /**
     * Bimodal devices are blocked in the configuration.
     */
    class BimodalDeviceBlocked(description: String = "Bimodal devices are blocked in the configuration.") : DiscoveredDeviceFailureReason(description)

    /**
     * Establishing a connection to the HD failed.
     */
    class ConnectionFailed(description: String = "Establishing a connection to the HD failed.") : DiscoveredDeviceFailureReason(description)

    /**
     * Device descriptor is unavailable.
     */
    class DeviceDescriptorUnavailable(description: String = "Device descriptor is unavailable.") : DiscoveredDeviceFailureReason(description)

    /**
     * Device is not supported in InfoDb.
     */
    class DeviceNotSupported(description: String = "Device is not supported in InfoDb.") : DiscoveredDeviceFailureReason(description)
}
