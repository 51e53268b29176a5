/*
 * Offers one action and no state to observe beyond the per-device support from DeviceFeature.
 */
package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * The devices' iBeacon advertising.
 */
interface IBeaconDeviceFeature : DeviceFeature {
    /**
     * Takes no device argument, and the callback may be omitted.
     */
    fun disableUntilNextReboot(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
