/*
 * A per-device on/off setting: states reports each device's reading progress or value, and enable
 * and disable act without naming a device.
 */
package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * HFP wide band speech, per device.
 */
interface HfpWideBandDeviceFeature : DeviceFeature {
    val states: Observable<Map<PairedDevice, HfpWideBandState>>

    /**
     * Both callbacks may be omitted.
     */
    fun enable(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    fun disable(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
