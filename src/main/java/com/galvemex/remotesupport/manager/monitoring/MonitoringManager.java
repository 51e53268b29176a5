package com.galvemex.remotesupport.manager.monitoring;

public interface MonitoringManager {
    void addListener(MonitoringListener listener);

    /** Answered by {@link MonitoringListener#readRendezvousIdCompleted}. */
    void readRendezvousId();

    /**
     * Answered by {@link MonitoringListener#readWearingTimeJsonCompleted}. Only the second app's
     * MobileCoreManager reads the JSON forms; the newer managers are never asked.
     */
    default void readWearingTimeJson() {
    }

    /** Answered by {@link MonitoringListener#readHiStateJsonCompleted}, as above. */
    default void readHiStateJson() {
    }
}
