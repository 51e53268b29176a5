package com.galvemex.distancesupport.manager.mobilecore;

import android.os.Bundle;

/**
 * Interface to get notified about events, which have to be logged to analytics
 */
public interface MobileCoreAnalyticsLoggerListener {
    /**
     * Method that receives the events to be logged.
     *
     * @param event logged event id
     * @param bundle bundle with event parameters
     */
    public void onAnalyticsLogger(String event, Bundle bundle);
}
