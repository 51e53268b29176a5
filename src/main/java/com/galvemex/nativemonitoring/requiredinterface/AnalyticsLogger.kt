package com.galvemex.nativemonitoring.requiredinterface

/**
 * Takes a data-lake JSON payload for upload.
 */
public interface AnalyticsLogger {
    public fun logPayload(payload: String)
}
