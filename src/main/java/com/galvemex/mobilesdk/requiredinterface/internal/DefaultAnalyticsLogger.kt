package com.galvemex.mobilesdk.requiredinterface.internal

import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger

/**
 * Used when the app gives no analytics logger: analytics are dropped.
 */
class DefaultAnalyticsLogger : AnalyticsLogger {
    override fun logEvent(event: String, params: Map<String, String>) = Unit

    override fun logPayload(payload: String) = Unit
}
