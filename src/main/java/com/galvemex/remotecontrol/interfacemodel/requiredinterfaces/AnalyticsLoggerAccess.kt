package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/**
 * Receives the analytics events of the remote control.
 */
interface AnalyticsLoggerAccess {
    fun logEvent(event: String, params: HashMap<String, String>)

    fun logPayload(payload: String)
}
