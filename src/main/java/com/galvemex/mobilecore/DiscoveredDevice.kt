/*
 * Holds a Bluetooth name together with its device descriptor as an immutable value.
 */
package com.galvemex.mobilecore

data class DiscoveredDevice(
    val bluetoothName: String,
    val descriptor:DeviceDescriptor
)
