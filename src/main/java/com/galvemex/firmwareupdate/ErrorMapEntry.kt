/*
 * Builds a per-device failure mapper from one Throwable: the returned suspend lambda converts the
 * error using the given device as context and wraps it as a ResponseResult.Failure for update
 * metadata.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.toFirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata

internal fun errorMapEntry(error: Throwable): suspend (device: FirmwareUpdateDevice) -> ResponseResult.Failure<UpdateMetadata, FirmwareUpdateError> =
    { device ->
        val ex = error.toFirmwareUpdateError(device = device)
        ResponseResult.Failure(ex)
    }
