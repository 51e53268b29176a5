/*
 * Receives wearing times by key; one callback registered twice while pending is answered once.
 */
package com.galvemex.distancesupport.model.monitoring;

import com.galvemex.distancesupport.common.dto.MonitoringWearingTime;

import java.util.Map;

public interface ReadWearingTimeCallback extends MonitoringCallback {
    void readWearingTimeCompleted(Map<String, MonitoringWearingTime> objectsRead);
}
