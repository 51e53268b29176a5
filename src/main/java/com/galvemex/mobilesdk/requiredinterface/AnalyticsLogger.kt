package com.galvemex.mobilesdk.requiredinterface

/**
 * Receives the SDK's analytics: named events with parameters, and raw payloads.
 */
interface AnalyticsLogger {
    fun logEvent(event: String, params: Map<String, String>)

    fun logPayload(payload: String)
}
