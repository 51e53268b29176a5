package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError

/**
 * A service that is started and stopped; serviceState reports where it is in that cycle.
 */
interface Service {
    val serviceState: Observable<ServiceState>

    /**
     * Starts the service. result tells whether the start request was taken; error reports failures
     * that happen while the service runs.
     */
    fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null, error: ((SMError) -> Unit)? = null)

    /**
     * Stops the service.
     */
    fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
