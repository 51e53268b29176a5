package com.galvemex.remotesupport.manager.monitoring;

import com.galvemex.remotesupport.common.dto.RendezvousIdRead;

import java.util.Map;

public interface MonitoringListener {
    void readRendezvousIdCompleted(Map<String, RendezvousIdRead> rendezvousIds);

    /** JSON strings keyed by device, devices that failed left out. */
    void readWearingTimeJsonCompleted(Map<String, String> wearingTimeJsons);

    void readHiStateJsonCompleted(Map<String, String> hiStateJsons);
}
