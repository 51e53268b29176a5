/*
 * Each device holds its own action: states maps devices to actions, and update changes one device
 * at a time.
 */
package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Action run by a double tap, per device.
 */
interface DoubleTapActionDeviceFeature : DeviceFeature {
    val states: Observable<Map<PairedDevice, DoubleTapAction>>

    /**
     * The callback is required here, unlike in the tap sensitivity update.
     */
    fun update(device: PairedDevice, action: DoubleTapAction, result: (AsyncResult<Unit, SMError>) -> Unit)
}
