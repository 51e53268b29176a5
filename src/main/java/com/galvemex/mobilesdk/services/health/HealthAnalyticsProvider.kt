/*
 * Declares one call that logs health data transfer analytics. Its payload and request sizes
 * default to shared constants.
 */
package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.DeviceAnalyticsProvider
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsReadoutRequestSize

/**
 * Sends health data transfer analytics to the analytics logger.
 */
interface HealthAnalyticsProvider {
    /**
     * The callback takes a nullable SMError, so it is invoked with either an error or null.
     */
    fun logDataToAnalyticsLogger(
        payloadSize: Int = DeviceAnalyticsProvider.DEFAULT_PAYLOAD_SIZE,
        requestSize: Int = AnalyticsReadoutRequestSize.REQUEST_SIZE_DEFAULT,
        error: (SMError?) -> Unit)
}
