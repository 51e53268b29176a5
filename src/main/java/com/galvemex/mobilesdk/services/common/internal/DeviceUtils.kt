package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.findContraDevice

/**
 * Checks on device sets shared by the services.
 */
internal object DeviceUtils {
    /**
     * True when every device of a binaural group comes with its contra device.
     */
    fun validateBinauralDevices(devices: Set<PairedDevice>): Boolean =
        devices.all { it.binauralGroupId == null || it.findContraDevice(devices) != null }
}
