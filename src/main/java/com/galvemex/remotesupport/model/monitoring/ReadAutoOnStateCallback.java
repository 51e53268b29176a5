/*
 * Callback for an auto-on state read, giving the objects read in a String-keyed map.
 */
package com.galvemex.remotesupport.model.monitoring;

import com.galvemex.remotesupport.common.dto.AutoOnState;

import java.util.Map;

public interface ReadAutoOnStateCallback extends MonitoringCallback {
    void readAutoOnStateCompleted(Map<String, AutoOnState> objectsRead);
}
