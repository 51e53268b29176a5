/*
 * Receives the rendezvous id read; its pending request is cleared first, allowing a fresh read.
 */
package com.galvemex.distancesupport.model.monitoring;

import com.galvemex.distancesupport.common.dto.RendezvousIdRead;

import java.util.Map;

public interface ReadRendezvousIdCallback extends MonitoringCallback {
    void readRendezvousIdCompleted(Map<String, RendezvousIdRead> objectsRead);
}
