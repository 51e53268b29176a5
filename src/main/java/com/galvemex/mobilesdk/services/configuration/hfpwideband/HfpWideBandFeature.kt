/*
 * Declares the SDK's HFP wide-band contract: an observable holding the latest state or error, plus
 * enable and disable operations that report completion through callbacks.
 */
package com.galvemex.mobilesdk.services.configuration.hfpwideband

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

interface HfpWideBandFeature : MonitoringSideIndependentFeature {
    val value: Observable<AsyncResult<HfpWideBandState, SMError>>
    fun enable(result: (AsyncResult<Unit, SMError>) -> Unit)
    fun disable(result: (AsyncResult<Unit, SMError>) -> Unit)
}
