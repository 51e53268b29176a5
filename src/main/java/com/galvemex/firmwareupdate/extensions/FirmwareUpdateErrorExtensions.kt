package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice

/**
 * A FirmwareUpdateError passes through unchanged. Any other failure becomes Generic with
 * [message], naming the serial numbers of [devices] and keeping the failure as its cause.
 */
internal fun Throwable.toFirmwareUpdateError(
    message: String? = this.message,
    devices: Collection<FirmwareUpdateDevice> = emptyList(),
): FirmwareUpdateError =
    this as? FirmwareUpdateError
        ?: FirmwareUpdateError.Generic(message ?: this::class.java.simpleName, devices.map { it.serialNumber }, this)

internal fun Throwable.toFirmwareUpdateError(device: FirmwareUpdateDevice): FirmwareUpdateError =
    toFirmwareUpdateError(devices = listOf(device))

/** Null for a success, else the failure converted as by toFirmwareUpdateError. */
internal fun Result<*>.toFirmwareUpdateErrorOrNull(devices: Collection<FirmwareUpdateDevice>): FirmwareUpdateError? =
    exceptionOrNull()?.toFirmwareUpdateError(devices = devices)

/** Decodes a Base64 blob of the firmware data. */
internal fun String.decodeBase64(): ByteArray = java.util.Base64.getDecoder().decode(this)
