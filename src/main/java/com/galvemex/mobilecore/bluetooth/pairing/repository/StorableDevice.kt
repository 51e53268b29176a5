/*
 * Takes a snapshot of a Device as a plain record holding its address, optional name and
 * descriptor. The descriptor is encoded through DeviceDescriptorSerializer so
 * kotlinx.serialization can store and restore the whole record.
 */
package com.galvemex.mobilecore.bluetooth.pairing.repository

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptorSerializer
import kotlinx.serialization.Serializable

@Serializable
data class StorableDevice(
    val bluetoothAddress: String,
    val bluetoothName: String?,
    @Serializable(with = DeviceDescriptorSerializer::class)
    val deviceDescriptor: DeviceDescriptor,
) {
    companion object {
        /**
         * Reads .value from the device's name and descriptor holders once, at call time.
         */
        fun from(device: Device) = StorableDevice(
            bluetoothAddress = device.bluetoothAddress,
            bluetoothName = device.bluetoothName.value,
            deviceDescriptor = device.deviceDescriptor.value,
        )
    }
}
