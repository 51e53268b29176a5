package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.LogMessage

/**
 * Validate device state and run action
 *
 * This function validates the state of a device and, if the validation is successful,
 * runs the given action on the device. The call, its success value and any failure are logged.
 *
 * @param T: result type of the action success
 * @param serialNumber: serial number of the device to get
 * @param tag: tag of the action to be shown in the logs
 * @param methodLog: method log of the action to be shown in the logs
 * @param action: a function run with the validated device
 * @return result: Result<T>
 */
internal suspend fun <T> SideDependentFeatureValidator.validateDeviceStateAndRunAction(
    serialNumber: String,
    tag: String,
    vararg methodLog: LogMessage,
    action: suspend (MonitoringDevice) -> Result<T>
): Result<T> {

    // Logged before validation, so every call appears in the logs even when validation fails.
    logger.info(tag, *methodLog)
    // A failed validation returns early, so the action never runs on an unvalidated device.
    val device = validate(serialNumber).getOrElse { exception ->
        logger.error(tag, *methodLog, exception.toLogError().toPublic())
        return Result.failure(exception)
    }
    val result = action(device)
    result.onSuccess { success ->
        val logSuccess = (success ?: "").toLogSuccess()
        logger.info(tag, *methodLog, logSuccess.toPrivate())
    }
    result.onFailure { throwable ->
        val errorMsg = throwable.toLogError().toPublic()
        logger.error(tag, *methodLog, errorMsg)
    }
    return result
}
