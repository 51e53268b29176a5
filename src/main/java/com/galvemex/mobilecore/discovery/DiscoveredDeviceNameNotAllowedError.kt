/*
 * Discovery error reporting that the device name fails the allowed-name list.
 */
package com.galvemex.mobilecore.discovery

internal class DiscoveredDeviceNameNotAllowedError() :
        DiscoveredDeviceError() {

    override val message: String = "Device name is not allowed in the allowed list"
}
