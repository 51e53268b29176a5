package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateFailureReason
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateMetadata
import com.galvemex.mobilesdk.services.firmwareupdate.ReleaseNote

/**
 * Converts a ResponseResult of compliance check to an AsyncResult.
 */
private fun ResponseResult<Boolean, FirmwareUpdateError>.convertCompTrialDeviceCheck(): AsyncResult<Boolean, SMError> =
        when (this) {
            is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
            is ResponseResult.Success -> AsyncResult.Success(result)
        }

/**
 * Converts a ResponseResult without a value to an AsyncResult.
 */
internal fun ResponseResult<Unit, FirmwareUpdateError>.convertToAsyncResult(): AsyncResult<Unit, SMError> =
        when (this) {
            is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
            is ResponseResult.Success -> AsyncResult.Success(Unit)
        }


/**
 * Converts a Map of ResponseResults of FirmwareUpdateMetadata to a Map of AsyncResult.
 */
internal fun Map<String, ResponseResult<UpdateMetadata, FirmwareUpdateError>>.convertToAsyncResult(): Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>> {
    // LinkedHashMap keeps the input map's iteration order in the converted map.
    val result = LinkedHashMap<String, AsyncResult<FirmwareUpdateMetadata, SMError>>()
    for ((key, value) in this) {
        // Each entry is converted on its own, so one failed lookup does not turn the other entries
        // into failures.
        result[key] = when (value) {
            is ResponseResult.Failure -> AsyncResult.Failure(value.error.convertToSMError())

            is ResponseResult.Success -> {
                // A Success may carry a null result. It still becomes a Success, with version,
                // severity and release notes all null.
                val update = FirmwareUpdateMetadata(
                        value.result?.version,
                        value.result?.releaseSeverity.convertCompReleaseSeverityToSdkObject(),
                        value.result?.releaseNotes?.convertToReleaseNotes()
                )
                AsyncResult.Success(update)
            }
        }
    }

    return result
}

/**
 * Keeps the count and order of the notes; each note's severity goes through the same conversion as
 * the metadata severity.
 */
private fun List<com.galvemex.firmwareupdate.model.firmwareavailability.ReleaseNote>.convertToReleaseNotes(): List<ReleaseNote> =
        this.map {
            ReleaseNote(
                    it.firmwareReleaseVersion,
                    it.releaseSeverity.convertCompReleaseSeverityToSdkObject(),
                    it.languageCode,
                    it.content
            )
        }

/**
 * Every component error becomes a FirmwareUpdateFailure. The when has no else branch, so a new
 * FirmwareUpdateError subtype must be mapped here before this compiles.
 */
internal fun FirmwareUpdateError.convertToSMError(): SMError.FirmwareUpdateFailure {

    // The reason is chosen by error subtype and the message is carried over unchanged, except for
    // Generic, where "x" becomes "message: x | ".
    return SMError.FirmwareUpdateFailure(
            when (this) {
                is FirmwareUpdateError.InvalidAuthToken -> FirmwareUpdateFailureReason.InvalidAuthToken(message)
                is FirmwareUpdateError.ConnectionFailure -> FirmwareUpdateFailureReason.BluetoothAdapterTurnedOff(message)
                is FirmwareUpdateError.NoFirmwareLocally -> FirmwareUpdateFailureReason.NoFirmwareLocally(message)
                is FirmwareUpdateError.Network -> FirmwareUpdateFailureReason.Network(message)
                is FirmwareUpdateError.OperationIsInProgress -> FirmwareUpdateFailureReason.OperationIsInProgress(message)
                is FirmwareUpdateError.DeviceBricked -> FirmwareUpdateFailureReason.DeviceBricked(message)
                is FirmwareUpdateError.DeviceConditionsUnsuitable -> FirmwareUpdateFailureReason.DeviceConditionsUnsuitable(message)
                is FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold -> FirmwareUpdateFailureReason.MinMobileBatteryPercentageBelowThreshold(message)
                is FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold -> FirmwareUpdateFailureReason.MinHIBatteryPercentageBelowThreshold(message)
                is FirmwareUpdateError.Generic -> FirmwareUpdateFailureReason.Generic("message: $message | ")
            }
    )
}
