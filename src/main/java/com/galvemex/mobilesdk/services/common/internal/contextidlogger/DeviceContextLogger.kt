package com.galvemex.mobilesdk.services.common.internal.contextidlogger

import com.galvemex.mobilesdk.services.common.Device

/**
 * Interface responsible for logging device context.
 * It logs the context of a device, either unconditionally or only
 * when the device context ID has changed.
 */
interface DeviceContextLogger {
    /**
     * Logs the device context every time, regardless of any previously recorded context ID.
     */
    fun logDeviceContext(device: Device)
    /**
     * Logs only when the device's context ID differs from the one last recorded for its serial
     * number.
     */
    fun logDeviceContextIfChanged(device: Device)
}
