package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Turning the devices on when taken out of the charger, per device.
 */
interface AutoOnDeviceFeature : DeviceFeature {
    val states: Observable<Map<PairedDevice, AutoOnState>>

    fun enable(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    fun disable(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
