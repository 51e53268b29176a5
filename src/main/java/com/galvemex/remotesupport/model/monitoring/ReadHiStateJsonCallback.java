/*
 * Callback for a read of HI state as JSON strings.
 */
package com.galvemex.remotesupport.model.monitoring;

import java.util.Map;

public interface ReadHiStateJsonCallback extends MonitoringCallback {
    void readHiStateJsonCompleted(Map<String, String> objectsRead);
}
