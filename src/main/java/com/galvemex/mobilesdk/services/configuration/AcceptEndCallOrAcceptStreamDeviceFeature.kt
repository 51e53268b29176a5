/*
 * A per-device toggle whose states use this package's seven-value enum, not the two-value enum of
 * the same name in the acceptendcalloracceptstream package.
 */
package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Accepting or ending calls and accepting streams by double tap, per device.
 */
interface AcceptEndCallOrAcceptStreamDeviceFeature : DeviceFeature {
    val states: Observable<Map<PairedDevice, AcceptEndCallOrAcceptStreamState>>

    /**
     * Unlike the auto on and HFP wide band toggles, this callback is required.
     */
    fun enable(result: (AsyncResult<Unit, SMError>) -> Unit)

    fun disable(result: (AsyncResult<Unit, SMError>) -> Unit)
}
