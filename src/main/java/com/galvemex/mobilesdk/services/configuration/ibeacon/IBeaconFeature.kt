/*
 * Declares how to turn off one paired device's iBeacon advertising until that device next reboots.
 */
package com.galvemex.mobilesdk.services.configuration.ibeacon

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * The iBeacon advertising of each device.
 */
interface IBeaconFeature : MonitoringSideDependentFeature {
    /**
     * The callback receives an AsyncResult with Unit on success or an SMError on failure.
     */
    fun disableUntilNextReboot(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}
