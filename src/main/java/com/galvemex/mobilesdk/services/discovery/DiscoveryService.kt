package com.galvemex.mobilesdk.services.discovery

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState

/**
 * Scans for hearing devices and reports what it finds as events.
 */
interface DiscoveryService : Disposable {
    val state: Observable<ServiceState>

    fun start(event: (DiscoveryEvent) -> Unit, result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    /**
     * Only devices whose serial numbers are listed are reported; an empty list reports all.
     */
    fun setWhitelist(whitelist: ArrayList<String>)
}
