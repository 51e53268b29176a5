package com.galvemex.remotesupport.manager.monitoring;

public interface MonitoringManager {
    void addListener(MonitoringListener listener);

    /** Answered by {@link MonitoringListener#readRendezvousIdCompleted}. */
    void readRendezvousId();
}
