/*
 * Runs the hi requirements check on the operational devices and turns each entry's result into a
 * ResponseResult. Keys and success data are kept as they are, and every failure becomes a
 * FirmwareUpdateError.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

internal suspend fun checkRequirementsResults(
    impl: FirmwareUpdateComponentImpl,
    operationalDevices: List<FirmwareUpdateDevice>
) = impl.requirementsValidator.checkHiRequirements(operationalDevices)
    .mapValues {
        // Only the value is converted, so the returned map has exactly the validator's keys.
        it.value.fold(
            onSuccess = { data -> ResponseResult.Success<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>(data) },
            onFailure = { data ->
                val error: FirmwareUpdateError
                if (data is FirmwareUpdateError) {
                    error = data
                } else {
                    // Wrap unknown failures, attributing them to all connected devices
                    error = FirmwareUpdateError.Generic(
                        data.message ?: "",
                        impl.devices.map { it.serialNumber },
                        data
                    )
                }
                ResponseResult.Failure<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>(error)
            }
        )
    }
