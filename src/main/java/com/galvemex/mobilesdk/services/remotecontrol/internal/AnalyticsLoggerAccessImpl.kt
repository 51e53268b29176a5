/*
 * Adapts the app's AnalyticsLogger to the remote control component's AnalyticsLoggerAccess. Each
 * event and payload is forwarded unchanged, with no filtering or buffering.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess

/**
 * Hands the remote control component's analytics to the app's analytics logger.
 */
internal class AnalyticsLoggerAccessImpl(
    private val analyticsLogger: AnalyticsLogger
) : AnalyticsLoggerAccess {
    /**
     * The same HashMap instance is handed to the logger, with no copy made.
     */
    override fun logEvent(event: String, params: HashMap<String, String>) {
        analyticsLogger.logEvent(event, params)
    }

    override fun logPayload(payload: String) {
        analyticsLogger.logPayload(payload)
    }
}
