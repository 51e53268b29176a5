package com.galvemex.nativemonitoring.services.analytics.analyticsprovider

import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.internal.RangedSize

/**
 * Represents the payload size of analytics data collected in bulks.
 * Allowed range is 1...Int.MAX
 * Default is 100
 */
data class AnalyticsPayloadSize(
    val value: Int = PAYLOAD_SIZE_DEFAULT
) : RangedSize(value, allowedRange) {
    companion object {
        const val MAX_PAYLOAD_SIZE = Int.MAX_VALUE
        const val MIN_PAYLOAD_SIZE = 1
        /**
         * Passed to RangedSize with the value; spans every positive Int, so only zero and
         * negatives fall outside it.
         */
        val allowedRange = MIN_PAYLOAD_SIZE..MAX_PAYLOAD_SIZE

        const val PAYLOAD_SIZE_DEFAULT = 100
    }
}
