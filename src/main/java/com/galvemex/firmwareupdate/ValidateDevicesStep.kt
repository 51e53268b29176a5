/*
 * Validates the connected devices before an update: it processes stored analytics data, refuses to
 * run when any trial device check is true, computes and saves each device's state by serial
 * number, and fails with DeviceBricked on the first UNKNOWN state.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.model.UpdateState

internal suspend fun ValidateDevicesStep(impl: FirmwareUpdateComponentImpl) {
    impl.analyticsLoggerService.processStoredUpdateData(impl.devices)

    val trialDeviceCheckResults = impl.runTrialDeviceCheck().getOrThrow()
    if (trialDeviceCheckResults.isNotEmpty() && trialDeviceCheckResults.any { it.value }) {
        throw FirmwareUpdateError.Generic("validateDevices not available for trialDevices", emptyList())
    }

    val validationStates = with(impl) {
        devices.associateSerialNumberWith { ValidateDeviceState(impl, it) }
    }

    for ((key, value) in validationStates) {
        // save device state
        impl.updateStateStorage.saveState(key, value)
    }

    // States are saved before this check, so an UNKNOWN state is still stored even though the step
    // then throws.
    validationStates.entries.firstOrNull { it.value == UpdateState.UNKNOWN }?.let {
        throw FirmwareUpdateError.DeviceBricked("Device is in unknown state", serialNumber = it.key)
    }
}
