/*
 * Callback for a wearing time read, with MonitoringWearingTime results in a String-keyed map.
 */
package com.galvemex.remotesupport.model.monitoring;

import com.galvemex.remotesupport.common.dto.MonitoringWearingTime;

import java.util.Map;

public interface ReadWearingTimeCallback extends MonitoringCallback {
    void readWearingTimeCompleted(Map<String, MonitoringWearingTime> objectsRead);
}
