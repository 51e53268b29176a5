package com.galvemex.remotesupport.manager.monitoring;

import com.galvemex.remotesupport.common.dto.DoubleTapControl;
import com.galvemex.remotesupport.common.dto.LastReadSequenceNumbers;
import com.galvemex.remotesupport.common.dto.TapSensitivity;

import java.util.Date;
import java.util.Map;

/**
 * The reads and writes below the rendezvous id are answered by the MonitoringListener method of
 * the same name. Only the second app's MobileCoreManager carries them out; the newer managers are
 * never asked, so they keep these empty defaults.
 */
public interface MonitoringManager {
    void addListener(MonitoringListener listener);

    /** Answered by {@link MonitoringListener#readRendezvousIdCompleted}. */
    void readRendezvousId();

    default void readWearingTimeJson() {
    }

    default void readHiStateJson() {
    }

    default void readWearingTime() {
    }

    default void readBatteryState() {
    }

    default void readAutoOnState() {
    }

    default void writeAutoOnState(boolean value) {
    }

    default void readHfpSupportWideBandSpeech() {
    }

    default void writeHfpSupportWideBandSpeech(boolean value) {
    }

    default void readDoubleTapControl() {
    }

    default void writeDoubleTapControl(Map<String, DoubleTapControl> doubleTapControls) {
    }

    default void readTapSensitivity() {
    }

    default void writeTapSensitivity(Map<String, TapSensitivity> tapSensitivities) {
    }

    default void readAvailableFeatures() {
    }

    default void giveActivityDataConsent(int binauralGroupId, Date consentDate) {
    }

    default void withdrawActivityDataConsent(int binauralGroupId, Date withdrawDate) {
    }

    default void readActivityLog(Map<String, Integer> activityLogSequenceNumbersMap, Map<String, Integer> maxBlocksDownloadCount, int chunkSize) {
    }

    default void readActivityLog(int chunkSize) {
    }

    default void writeLastReadSeqNo(Map<String, LastReadSequenceNumbers> lastReadSequenceNumbers) {
    }
}
