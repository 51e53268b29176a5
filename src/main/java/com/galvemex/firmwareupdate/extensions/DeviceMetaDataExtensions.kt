/*
 * Derives identity, operational state and bricked state of a FirmwareUpdateDevice from its
 * descriptor. Both serialNumber and id return the descriptor's serial number.
 */
package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.firmwaredevice.version

val FirmwareUpdateDevice.serialNumber: String
    get() = descriptor.serialNumber

val FirmwareUpdateDevice.id: String
    get() = descriptor.serialNumber

val FirmwareUpdateDevice.isOperational get() = descriptor.updateState.isCompletedState

val FirmwareUpdateDevice.isInterrupted get() = !descriptor.updateState.isCompletedState

/**
 * Because && binds tighter than ||, this reads as (isOperational && version is null or empty) ||
 * deviceType is null or empty, so a missing device type alone marks the device bricked.
 */
val FirmwareUpdateDevice.isBricked get() = isOperational && descriptor.version.isNullOrEmpty() || descriptor.deviceType.isNullOrEmpty()
