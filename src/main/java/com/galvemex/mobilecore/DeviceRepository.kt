package com.galvemex.mobilecore

/**
 * Keeps one [DeviceImpl] per hearing device, by serial number, so that a device paired again or
 * read back by the serializer is the same object its clients already hold, updated to the new
 * handle, name and descriptor.
 */
internal class DeviceRepository(
    private val mobileCoreController: MobileCoreController,
    private val logService: LogService
) {
    private val devices = HashMap<String, DeviceImpl>()

    fun getDevice(pairedDeviceHandle: String, bluetoothName: String, descriptor: DeviceDescriptor): DeviceImpl =
        synchronized(devices) {
            val device = devices[descriptor.serialNumber]
            if (device != null) {
                device.updateConnectionInfo(pairedDeviceHandle, bluetoothName, descriptor)
                device
            } else {
                logService.info(TAG, "new device $pairedDeviceHandle")
                DeviceImpl(mobileCoreController, pairedDeviceHandle, bluetoothName, descriptor)
                    .also { devices[descriptor.serialNumber] = it }
            }
        }

    /**
     * Stops the connection threads of every device and forgets them.
     */
    fun cleanUp() = synchronized(devices) {
        devices.values.forEach { it.connectionManager.dispose() }
        devices.clear()
    }

    companion object {
        private const val TAG = "DeviceRepository"
    }
}
