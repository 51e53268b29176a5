/*
 * Adapts the analytics logging call to the SDK provider interface: payload and request sizes pass
 * through unchanged, and any reported error is converted with toSMError, while null stays null.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.health.HealthAnalyticsProvider

internal class HealthAnalyticsProviderImpl(
    private val analytics: HealthCompAnalytics,
) : HealthAnalyticsProvider {
    override fun logDataToAnalyticsLogger(
        payloadSize: Int,
        requestSize: Int,
        error: (SMError?) -> Unit,
    ) {
        analytics.logDataToAnalyticsLogger(payloadSize, requestSize) { e ->
            error(e?.let { it.toSMError() })
        }
    }
}
