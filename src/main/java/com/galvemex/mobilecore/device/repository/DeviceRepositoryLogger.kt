/*
 * Writes DeviceRepository log lines about stored devices through the injected Logger, each
 * starting with a tag built from the device's serial number.
 */
package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.w
import javax.inject.Inject

class DeviceRepositoryLogger @Inject constructor(
    private val logger: Logger
) {

    /**
     * Logged at warning level, with the descriptor's product id in the message.
     */
    fun logDeviceNotSupportedAnymore(storableDevice: StorableDevice) {
        logger.w { "${storableDevice.tag()} Previously paired device (${storableDevice.deviceDescriptor.productId}) is not supported by InfoDb anymore." }
    }

    fun logBluetoothDisabled(storableDevice: StorableDevice) {
        logger.d { "${storableDevice.tag()} Cannot retrieve device because Bluetooth is disabled" }
    }

    /**
     * Wraps the serial number's log form as "[<serial>]DeviceRepository:" for use as the message
     * prefix.
     */
    private fun StorableDevice.tag() =
        "[${deviceDescriptor.serialNumber.toLogMessage()}]DeviceRepository:"
}
