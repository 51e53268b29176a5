package com.galvemex.mobilesdk.services.discovery.internal

import com.galvemex.mobilecore.discovery.DiscoveredDevice

/**
 * What a DeviceDiscoveryEvent reports: a device found, a device gone, or a DeviceDiscoveryError.
 */
internal sealed interface DeviceDiscoveryEventType {
    /**
     * A device has been discovered.
     */
    data class Discovered(
        val device: DiscoveredDevice,
    ) : DeviceDiscoveryEventType

    /**
     * A device has disappeared.
     */
    data class Disappeared(
        val device: DiscoveredDevice,
    ) : DeviceDiscoveryEventType

    /**
     * An Error has occurred during discovery.
     */
    data class Error(
        val error: DeviceDiscoveryError,
    ) : DeviceDiscoveryEventType
}
