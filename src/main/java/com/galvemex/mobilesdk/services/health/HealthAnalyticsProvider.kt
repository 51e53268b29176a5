package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.SMError

/**
 * Sends health data transfer analytics to the analytics logger.
 */
interface HealthAnalyticsProvider {
    fun logDataToAnalyticsLogger(payloadSize: Int, requestSize: Int, error: (SMError?) -> Unit)
}
