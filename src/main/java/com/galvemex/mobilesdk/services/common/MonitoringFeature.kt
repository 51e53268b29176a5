package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable

/**
 * Monitoring information is retrieved continuously from the hearing instrument device.
 */
interface MonitoringFeature<T> {
    /**
     * Observable for getting notifications on changed monitoring data.
     */
    fun getState(): Observable<T?>
}
