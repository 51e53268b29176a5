/*
 * Exposes only a write, plus the per-device support inherited from DeviceFeature; there is nothing
 * to read back.
 */
package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Writes the phone's time as the devices' boot timestamp.
 */
interface BootTimestampDeviceFeature : DeviceFeature {
    /**
     * Takes no device argument, and the callback may be omitted.
     */
    fun write(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
