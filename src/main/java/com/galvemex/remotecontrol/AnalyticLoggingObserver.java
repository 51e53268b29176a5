package com.galvemex.remotecontrol;

import java.util.HashMap;

/**
 * Observes the analytic events that occur within the remote control.
 */
public interface AnalyticLoggingObserver {
    void onAnalyticEvent(AnalyticsLoggingEvents event, HashMap<String, String> params);
}
