/*
 * Receives wearing time as a string map, dispatched through handleJsonResponse.
 */
package com.galvemex.distancesupport.model.monitoring;

import java.util.Map;

public interface ReadWearingTimeJsonCallback extends MonitoringCallback {
    void readWearingTimeJsonCompleted(Map<String, String> objectsRead);
}
