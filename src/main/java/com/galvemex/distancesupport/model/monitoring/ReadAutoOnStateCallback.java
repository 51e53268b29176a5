/*
 * Receives the auto-on state read, which Monitoring answers on the main thread.
 */
package com.galvemex.distancesupport.model.monitoring;

import com.galvemex.distancesupport.common.dto.AutoOnState;

import java.util.Map;

public interface ReadAutoOnStateCallback extends MonitoringCallback {
    void readAutoOnStateCompleted(Map<String, AutoOnState> objectsRead);
}
