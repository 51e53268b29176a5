package com.galvemex.firmwareupdate.datalogging

/** Sends one data lake JSON payload. */
interface AnalyticsLogger {
    fun logPayload(payload: String)
}
