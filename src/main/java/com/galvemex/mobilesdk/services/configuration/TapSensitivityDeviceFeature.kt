/*
 * Each device holds its own sensitivity, and states maps devices to LOW, MEDIUM or HIGH.
 */
package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Tap sensitivity, per device.
 */
interface TapSensitivityDeviceFeature : DeviceFeature {
    val states: Observable<Map<PairedDevice, TapSensitivity>>

    /**
     * Changes one device at a time, and the callback may be omitted.
     */
    fun update(device: PairedDevice, sensitivity: TapSensitivity, result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
