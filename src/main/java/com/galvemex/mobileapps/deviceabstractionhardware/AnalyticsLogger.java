package com.galvemex.mobileapps.deviceabstractionhardware;

/**
 * Handed to the native core when a bridge is created; the SDK's own events go through it too.
 */
public abstract class AnalyticsLogger {
    public abstract void logEvent(String event, java.util.Map<String, ?> params);
}
