package com.galvemex.remotecontrol;

import java.util.HashMap;

/**
 * Hands analytics events of the remote control to the app.
 */
public interface AnalyticsLogger {
    void logEvent(AnalyticsLoggingEvents event, HashMap<String, String> params);

    void logPayload(String payload);
}
