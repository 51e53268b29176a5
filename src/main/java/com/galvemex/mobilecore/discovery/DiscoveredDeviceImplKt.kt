@file:JvmName("DiscoveredDeviceImplKt")

package com.galvemex.mobilecore.discovery

/**
 * Convenience function to get the serial number from the DiscoveredDevice.
 * Returns null for unsupported devices.
 */
fun DiscoveredDevice.serialNumber(): String? = deviceDescriptor?.serialNumber?.toString()
