package com.galvemex.mobilecore.device.repository

/**
 * Storing a paired device failed; the reason is the cause.
 */
class DeviceRepositorySavingDeviceError(throwable: Throwable) : DeviceRepositoryError(throwable) {
    override val message: String = "Saving the device failed: ${throwable.message}"
}

/**
 * A device cannot be created while Bluetooth is off.
 */
class DeviceRepositoryBluetoothNotEnabled : DeviceRepositoryError() {
    override val message: String = "Bluetooth is not enabled"
}
