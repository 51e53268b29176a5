/*
 * Callback for a wearing time read returning JSON strings per key.
 */
package com.galvemex.remotesupport.model.monitoring;

import java.util.Map;

public interface ReadWearingTimeJsonCallback extends MonitoringCallback {
    void readWearingTimeJsonCompleted(Map<String, String> objectsRead);
}
