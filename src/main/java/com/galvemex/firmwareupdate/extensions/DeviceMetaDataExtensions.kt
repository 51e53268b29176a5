package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.firmwaredevice.version

val FirmwareUpdateDevice.serialNumber: String
    get() = descriptor.serialNumber

/**
 * Same value as serialNumber.
 */
val FirmwareUpdateDevice.id: String
    get() = descriptor.serialNumber

fun FirmwareUpdateDevice.isOperational() = descriptor.updateState.isCompletedState()

fun FirmwareUpdateDevice.isInterrupted() = !descriptor.updateState.isCompletedState()

/**
 * && binds tighter than ||, so an empty or null deviceType alone makes this true, whatever the
 * update state.
 */
fun FirmwareUpdateDevice.isBricked() = isOperational() && descriptor.version.isNullOrEmpty() || descriptor.deviceType.isNullOrEmpty()
