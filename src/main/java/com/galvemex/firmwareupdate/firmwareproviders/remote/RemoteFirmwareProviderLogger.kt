/*
 * Writes firmware-availability results and errors to the injected PrivacyLogger under a single
 * tag. The device identifier is passed wrapped as SerialNumber and the message text wrapped as
 * Public.
 */
package com.galvemex.firmwareupdate.firmwareproviders.remote

import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.network.ApiResponseResult

class RemoteFirmwareProviderLogger(private val logService: PrivacyLogger) {

    fun logSuccess(
        deviceIdentifier: String,
        responseResult: ApiResponseResult<FirmwareUpdateAvailability>
    ) {
        // Successes are logged at verbose level, with the whole response rendered through its
        // string form.
        logService.verbose(
            TAG,
            SerialNumber(deviceIdentifier),
            Public("FirmwareUpdateAvailability: $responseResult")
        )
    }

    fun logError(
        deviceIdentifier: String,
        e: Throwable
    ) {
        // Failures are logged at error level and include only the throwable's toString, which
        // carries its class and message but no stack trace.
        logService.error(
            TAG,
            SerialNumber(deviceIdentifier),
            Public("FirmwareUpdateAvailability: Error $e")
        )
    }

    companion object {
        private const val TAG = "RemoteFirmwareProviderLogger"
    }
}
