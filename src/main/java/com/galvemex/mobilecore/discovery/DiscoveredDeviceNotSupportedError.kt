/*
 * Discovery error reporting that InfoDB has no support for this device.
 */
package com.galvemex.mobilecore.discovery

class DiscoveredDeviceNotSupportedError : DiscoveredDeviceError() {
    override val message: String = "Device is not supported in InfoDB"
}
