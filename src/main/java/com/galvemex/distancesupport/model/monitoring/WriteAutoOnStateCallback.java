/*
 * Reports whether the auto-on write failed, as flagged by hasError.
 */
package com.galvemex.distancesupport.model.monitoring;

public interface WriteAutoOnStateCallback extends MonitoringCallback {
    void writeAutoOnStateCompleted(boolean hasError);
}
