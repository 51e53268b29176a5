package com.galvemex.remotesupport.manager.monitoring;

import com.galvemex.remotesupport.common.dto.RendezvousIdRead;

import java.util.Map;

public interface MonitoringListener {
    void readRendezvousIdCompleted(Map<String, RendezvousIdRead> rendezvousIds);
}
