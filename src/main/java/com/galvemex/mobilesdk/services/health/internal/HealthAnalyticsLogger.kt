package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger

/**
 * Hands the health component's analytics payloads to the app's analytics logger.
 */
internal class HealthAnalyticsLogger(
    private val analyticsLogger: AnalyticsLogger
) : com.galvemex.health.analytics.HealthAnalyticsLogger {
    override fun logPayload(payload: String) {
        analyticsLogger.logPayload(payload)
    }
}
