/*
 * Receives the answers to MonitoringManager's reads and writes. Each read answer is a String-keyed
 * map of the values read. Each write answer is one error flag, except the double-tap and
 * tap-sensitivity writes, which give a flag per key.
 */
package com.galvemex.remotesupport.manager.monitoring;

import com.galvemex.remotesupport.common.dto.ActivityLog;
import com.galvemex.remotesupport.common.dto.AutoOnState;
import com.galvemex.remotesupport.common.dto.DeviceFeature;
import com.galvemex.remotesupport.common.dto.DoubleTapControl;
import com.galvemex.remotesupport.common.dto.HfpSupportWideBandSpeech;
import com.galvemex.remotesupport.common.dto.MonitoringWearingTime;
import com.galvemex.remotesupport.common.dto.RendezvousIdRead;
import com.galvemex.remotesupport.common.dto.TapSensitivity;

import java.util.Map;

/**
 * Only readBatteryStateCompleted has a default, so an implementer must supply every other answer.
 */
public interface MonitoringListener {
    void readRendezvousIdCompleted(Map<String, RendezvousIdRead> rendezvousIds);

    /** JSON strings keyed by device, devices that failed left out. */
    void readWearingTimeJsonCompleted(Map<String, String> wearingTimeJsons);

    void readHiStateJsonCompleted(Map<String, String> hiStateJsons);

    /**
     * Spelled Wearingtime with a lower-case t; it gives typed wearing times, while
     * readWearingTimeJsonCompleted gives JSON strings.
     */
    void readWearingtimeCompleted(Map<String, MonitoringWearingTime> wearingTimes);

    /** No request of the Monitoring model reads the battery state, so it keeps no answer. */
    default void readBatteryStateCompleted(Map<String, Integer> batteryStates) {
    }

    void readAutoOnStateCompleted(Map<String, AutoOnState> autoOnStates);

    void writeAutoOnStateCompleted(boolean hasError);

    void readHfpSupportWideBandSpeechCompleted(Map<String, HfpSupportWideBandSpeech> hfpSupportWideBandSpeech);

    void writeHfpSupportWideBandSpeechCompleted(boolean hasError);

    void readDoubleTapControlCompleted(Map<String, DoubleTapControl> doubleTapControls);

    /**
     * One flag per key, so one device can fail while another succeeds.
     */
    void writeDoubleTapControlCompleted(Map<String, Boolean> hasErrors);

    void readTapSensitivityCompleted(Map<String, TapSensitivity> tapSensitivities);

    void writeTapSensitivityCompleted(Map<String, Boolean> hasErrors);

    void readAvailableFeaturesCompleted(Map<String, DeviceFeature> deviceFeatures);

    void giveActivityDataConsentRecordCompleted(boolean hasError);

    void withdrawActivityDataConsentRecordCompleted(boolean hasError);

    /**
     * Named with a did prefix, unlike the other answers, as is didWriteLastSeqNo below.
     */
    void didReadActivityLog(Map<String, ActivityLog> activityLogs);

    void didWriteLastSeqNo(boolean hasError);
}
