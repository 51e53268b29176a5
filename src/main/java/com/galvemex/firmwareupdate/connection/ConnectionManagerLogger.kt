/*
 * Wraps a PrivacyLogger with fixed messages for each step of a device connection: connect
 * attempts, reboot, disconnect, warnings for connecting while already connected or disconnecting
 * while not connected, and the final connection outcome. Every entry carries the same tag and the
 * device id wrapped as SerialNumber, while the message text is wrapped as Public.
 */
package com.galvemex.firmwareupdate.connection

import com.galvemex.firmwareupdate.extensions.id
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber

internal class ConnectionManagerLogger(private val log: PrivacyLogger) {

    fun logConnecting(
        device: FirmwareUpdateDevice,
        bootLevel: ConnectionBootLevel,
        attempt: Int,
        maxAttempts: Int
    ) {
        // Attempt numbers are only formatted, never checked, so attempt 2 of 3 reads "#2/3" even
        // if the caller passes values out of range.
        log.debug(
            TAG,
            SerialNumber(device.id),
            Public("Connecting (#$attempt/$maxAttempts) to device with boot level $bootLevel...")
        )
    }

    fun logDeviceAlreadyConnected(device: FirmwareUpdateDevice) {
        log.warning(
            TAG,
            SerialNumber(device.id),
            Public("Trying to connect to the device but the device is already connected")
        )
    }

    fun logRebootingDevice(device: FirmwareUpdateDevice) {
        log.debug(
            TAG,
            SerialNumber(device.id),
            Public("Rebooting device...")
        )
    }

    fun logDisconnecting(device: FirmwareUpdateDevice) {
        log.debug(
            TAG, SerialNumber(device.id),
            Public("Disconnecting from device...")
        )
    }

    fun logDisconnectingNotConnected(device: FirmwareUpdateDevice) {
        log.warning(
            TAG, SerialNumber(device.id),
            Public("Trying to disconnect from the device but it is already disconnected")
        )
    }

    fun logConnectionResult(device: FirmwareUpdateDevice, result: Result<Unit>) {
        // A failed Result is logged at error level with the full stack trace and then returns
        // early, so "Connected" is only logged when the Result succeeded.
        result.exceptionOrNull()?.let { error ->
            log.error(
                TAG, SerialNumber(device.id),
                Public("Connection with device failed with error: ${error.stackTraceToString()}")
            )
            return
        }

        log.debug(
            TAG, SerialNumber(device.id),
            Public("Connected")
        )
    }
    companion object {
        /**
         * Used by every method here, so all connection entries share one tag.
         */
        private const val TAG = "ConnectionManager"
    }
}
