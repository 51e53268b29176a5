/*
 * Receives battery-state integers by string key, posted on the main looper.
 */
package com.galvemex.distancesupport.model.monitoring;

import java.util.Map;

public interface ReadBatteryStateCallback extends MonitoringCallback {
    void readBatteryStateCompleted(Map<String, Integer> objectsRead);
}
