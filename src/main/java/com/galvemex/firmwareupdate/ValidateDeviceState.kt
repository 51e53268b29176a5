/*
 * Works out a device's update state by pairing the state cached under its serial number with a
 * live operational check, then letting mapUpdateState combine the two.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.UpdateState

internal suspend fun ValidateDeviceState(
    impl: FirmwareUpdateComponentImpl,
    device: FirmwareUpdateDevice
): UpdateState {
    val cachedUpdateState = impl.updateStateStorage.getState(device.serialNumber)
    // getOrThrow rethrows a failed operational check, so no state is mapped for this device.
    val currentDeviceIsOperational = impl.deviceInformationReader.isDeviceOperational(device).getOrThrow()

    return impl.mapUpdateState(cachedUpdateState, currentDeviceIsOperational, device)
}
