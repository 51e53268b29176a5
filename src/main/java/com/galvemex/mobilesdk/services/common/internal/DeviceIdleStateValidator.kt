package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import java.lang.ref.WeakReference

/**
 * Throws SMException while a firmware update runs on the devices.
 */
internal interface DeviceIdleStateValidator {
    fun validateFirmwareUpdateIsIdleOrThrow(service: WeakReference<FirmwareUpdateService>?)
}
