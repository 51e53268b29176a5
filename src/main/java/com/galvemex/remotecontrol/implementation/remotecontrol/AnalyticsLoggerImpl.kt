/*
 * Forwards analytics events and payloads to a client-supplied logger access. The event name is the
 * event's toString() lowercased, and the parameter map is passed on unchanged.
 */
package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.remotecontrol.AnalyticsLogger
import com.galvemex.remotecontrol.AnalyticsLoggingEvents
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess

open class AnalyticsLoggerImpl(private val clientAnalyticsLoggerAccess: AnalyticsLoggerAccess) : AnalyticsLogger {

    override fun logEvent(event: AnalyticsLoggingEvents, params: HashMap<String, String>) {
        clientAnalyticsLoggerAccess.logEvent(event.toString().lowercase(), params)
    }

    override fun logPayload(payload: String) {
        clientAnalyticsLoggerAccess.logPayload(payload)
    }
}
