/*
 * Turns a LocalFirmwareError into a GenericError that carries the enum's numeric code and a
 * generic FirmwareUpdateError holding the message and an empty list.
 */
@file:JvmName("LocalFirmwareErrorKt")

package com.galvemex.firmwareupdate.firmwareproviders.local

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.network.ApiResponseResult

internal fun LocalFirmwareError.toGeneralError() : ApiResponseResult.GenericError = ApiResponseResult.GenericError(
    code = errorCode.code,
    error = FirmwareUpdateError.Generic(errorMessage, emptyList())
)
