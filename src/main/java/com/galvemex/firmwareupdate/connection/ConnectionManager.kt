package com.galvemex.firmwareupdate.connection

import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionState
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Opens and closes the connections of the firmware update. A failed connection attempt is
 * retried after [retryDelay], up to MAX_ATTEMPTS times. A connection for writing firmware
 * (flash type fitting) is exclusive, so no other service talks to the device meanwhile.
 * Authentication is done by the device's own connection layer when it connects.
 */
class ConnectionManager internal constructor(
    private val retryDelay: Duration,
    private val logger: ConnectionManagerLogger,
) {

    suspend fun connect(
        device: FirmwareUpdateDevice,
        bootLevel: ConnectionBootLevel,
        requiresAuthentication: Boolean,
        isFlashTypeFitting: Boolean = false,
    ): Result<Unit> {
        if (device.connectionState.value == ConnectionState.CONNECTED) {
            logger.logDeviceAlreadyConnected(device)
            return Result.success(Unit)
        }
        var result: Result<Unit> = Result.failure(IllegalStateException("Not connected"))
        for (attempt in 1..MAX_ATTEMPTS) {
            logger.logConnecting(device, bootLevel, attempt, MAX_ATTEMPTS)
            result = device.requestConnection(bootLevel, isExclusive = isFlashTypeFitting)
            logger.logConnectionResult(device, result)
            if (result.isSuccess) break
            if (attempt < MAX_ATTEMPTS) delay(retryDelay)
        }
        return result
    }

    suspend fun disconnect(device: FirmwareUpdateDevice): Result<Unit> {
        if (device.connectionState.value == ConnectionState.DISCONNECTED) {
            logger.logDisconnectingNotConnected(device)
        } else {
            logger.logDisconnecting(device)
        }
        return device.releaseConnection()
    }

    /** Reboots the device, drops the old connection and connects again in [bootLevel]. */
    suspend fun reboot(
        device: FirmwareUpdateDevice,
        bootLevel: ConnectionBootLevel,
        requiresAuthentication: Boolean,
        isFlashTypeFitting: Boolean = false,
    ): Result<Unit> {
        logger.logRebootingDevice(device)
        device.reboot().onFailure { return Result.failure(it) }
        device.releaseConnection()
        delay(retryDelay)
        return connect(device, bootLevel, requiresAuthentication, isFlashTypeFitting)
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}
