package com.galvemex.nativemonitoring.services.analytics

import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsPayloadSize
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsReadoutRequestSize

/**
 * Reads the consented device logs of every device and hands them to the analytics logger.
 */
public interface AnalyticsService {
    public suspend fun logDataToAnalyticsLogger(
        payloadSize: AnalyticsPayloadSize = AnalyticsPayloadSize(),
        readoutRequestSize: AnalyticsReadoutRequestSize = AnalyticsReadoutRequestSize(),
    ): Result<Unit>
}
