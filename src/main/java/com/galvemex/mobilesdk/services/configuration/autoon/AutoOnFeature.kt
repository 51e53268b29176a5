package com.galvemex.mobilesdk.services.configuration.autoon

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * Feature to enable or disable the auto-on functionality.
 */
interface AutoOnFeature :
    MonitoringSideIndependentFeature {
    /**
     * Observable value indicating if auto-on is enabled at the moment or not.
     */
    val value: Observable<AsyncResult<AutoOnState, SMError>>

    /**
     * Enables the auto-on functionality.
     */
    fun enable(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Disables the auto-on functionality.
     */
    fun disable(result: (AsyncResult<Unit, SMError>) -> Unit)
}
