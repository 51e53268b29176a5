package com.galvemex.health.analytics

/**
 * Sends a serialized data-lake payload, handed in by the SDK.
 */
interface HealthAnalyticsLogger {
    fun logPayload(payload: String)
}
