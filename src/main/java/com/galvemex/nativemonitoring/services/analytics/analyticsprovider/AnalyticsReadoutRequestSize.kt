package com.galvemex.nativemonitoring.services.analytics.analyticsprovider

import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.internal.RangedSize

/**
 * Analytics readout request size defines how many analytics elements are requested in a read operation.
 * The minimum amount of requests is 1 and the maximum is 50.
 * The default value is 25 read requests.
 */
data class AnalyticsReadoutRequestSize(
    val value: Int = REQUEST_SIZE_DEFAULT
) : RangedSize(value, allowedRange) {
    companion object {
        /**
         * Both bounds are inclusive: 1 and 50 are allowed, and the default of 25 lies between
         * them.
         */
        val allowedRange = 1..50
        const val REQUEST_SIZE_DEFAULT = 25
    }
}
