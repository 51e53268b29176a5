/*
 * Callback for an auto-on state write, with one error flag.
 */
package com.galvemex.remotesupport.model.monitoring;

public interface WriteAutoOnStateCallback extends MonitoringCallback {
    void writeAutoOnStateCompleted(boolean hasError);
}
