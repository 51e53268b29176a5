/*
 * Receives the string map from a READ_HI_STATE_JSON read.
 */
package com.galvemex.distancesupport.model.monitoring;

import java.util.Map;

public interface ReadHiStateJsonCallback extends MonitoringCallback {
    void readHiStateJsonCompleted(Map<String, String> objectsRead);
}
