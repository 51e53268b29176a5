/*
 * Forwards monitoring requests from the manager to a MonitoringBridge and turns the bridge's
 * callback results back into the manager's own DTOs. Outbound, the write methods rebuild caller
 * maps into the bridge's MO* types and send them on. These maps are keyed by info-database GUID or
 * by serial number. The read methods simply trigger the bridge. Inbound, the private delegate
 * handed to the bridge converts each MO* result map, sometimes dropping error entries or
 * collapsing them into one boolean, and broadcasts it to every listener registered with
 * addListener. Rendezvous ID reads are the exception: a FIFO queue of per-call listeners lets one
 * result go to a single caller instead of the broadcast list.
 */
package com.galvemex.remotesupport.manager.mobilecore;

import android.os.Handler;
import android.util.Log;

import com.galvemex.mobilecore.Device;
import com.galvemex.monitoring.MOActivityLog;
import com.galvemex.monitoring.MOActivityLogReadParameter;
import com.galvemex.monitoring.MOAutoonstate;
import com.galvemex.monitoring.MOBatterystate;
import com.galvemex.monitoring.MODeviceActivityDataConsentRecord;
import com.galvemex.monitoring.MODeviceActivityDataConsentWriteResult;
import com.galvemex.monitoring.MODeviceActivityLogReadParameter;
import com.galvemex.monitoring.MODeviceFeature;
import com.galvemex.monitoring.MODeviceLastReadChargingPeriodSeqNo;
import com.galvemex.monitoring.MODeviceLastReadIntervalLoggingSeqNo;
import com.galvemex.monitoring.MODeviceLastReadSeqNo;
import com.galvemex.monitoring.MODeviceResult;
import com.galvemex.monitoring.MODeviceRogerLicenseInfo;
import com.galvemex.monitoring.MODeviceTapSensitivityResponse;
import com.galvemex.monitoring.MODoubleTapControl;
import com.galvemex.monitoring.MODoubleTapControlAction;
import com.galvemex.monitoring.MOFeature;
import com.galvemex.monitoring.MOHfpSupportWideBandSpeech;
import com.galvemex.monitoring.MOImplantIcsId;
import com.galvemex.monitoring.MOImplantImpedanceMeasurementInfoData;
import com.galvemex.monitoring.MOImplantLock;
import com.galvemex.monitoring.MOImplantMeasurementInfo;
import com.galvemex.monitoring.MOJsonString;
import com.galvemex.monitoring.MOLastReadChargingPeriodSeqNo;
import com.galvemex.monitoring.MOLastReadIntervalLoggingSeqNo;
import com.galvemex.monitoring.MORendezvousId;
import com.galvemex.monitoring.MOTapSensitivity;
import com.galvemex.monitoring.MOWearingtime;
import com.galvemex.monitoring.MonitoringBridge;
import com.galvemex.remotesupport.common.dto.ActivityLog;
import com.galvemex.remotesupport.common.dto.AutoOnState;
import com.galvemex.remotesupport.common.dto.DeviceFeature;
import com.galvemex.remotesupport.common.dto.DoubleTapControl;
import com.galvemex.remotesupport.common.dto.DoubleTapControlAction;
import com.galvemex.remotesupport.common.dto.Feature;
import com.galvemex.remotesupport.common.dto.HfpSupportWideBandSpeech;
import com.galvemex.remotesupport.common.dto.LastReadSequenceNumbers;
import com.galvemex.remotesupport.common.dto.MonitoringWearingTime;
import com.galvemex.remotesupport.common.dto.RendezvousIdRead;
import com.galvemex.remotesupport.common.dto.TapSensitivity;
import com.galvemex.remotesupport.common.dto.TapSensitivityLevel;
import com.galvemex.distancesupport.manager.mobilecore.infodata.InfoDbGlue;
import com.galvemex.distancesupport.manager.mobilecore.infodata.InfoDbGlueForMonitoring;
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.stream.Collectors;

/**
 * MonitoringHelper is a wrapper around {@link MonitoringBridge}.
 * It adapts the datatypes of the bridge; converting them to data types specific for (the manager of) this library.
 */
public class MonitoringHelper {
    private static final String TAG = MonitoringHelper.class.getSimpleName();

    /**
     * Listeners receive every broadcast result in the order they were added. There is no removal,
     * and a listener added after a result was delivered never sees that result.
     */
    private final List<MonitoringListener> monitoringListeners;

    /**
     * Created once in the constructor. Every request goes out through it, and results reach this
     * class only through the delegate it was given.
     */
    private final MonitoringBridge monitoringBridge;

    /**
     * Pending one-shot rendezvous ID callers, oldest first. Each didReadRendezvousId result is
     * handed to the head entry and removes it; only when the queue is empty does a result go to
     * the broadcast listeners. The concurrent deque lets entries be added and polled from
     * different threads without extra locking.
     */
    final Queue<RendezvousIdListenerEntry> rendezvousIdListenerQueue;

    /**
     * The delegate is an inner class that reads monitoringListeners and rendezvousIdListenerQueue,
     * and both are assigned before the bridge is built. A callback arriving during or right after
     * construction therefore finds them set. The handler and the wrapped info-database glue are
     * passed straight to the bridge.
     */
    public MonitoringHelper(Handler handler, InfoDbGlue infoDbGlue) {
        ManagerMonitoringDelegate monitoringDelegate = new ManagerMonitoringDelegate();
        monitoringListeners = new ArrayList<>();
        rendezvousIdListenerQueue = new ConcurrentLinkedDeque<>();
        monitoringBridge = new MonitoringBridge(
                monitoringDelegate,
                handler,
                new InfoDbGlueForMonitoring(infoDbGlue)
        );
    }

    /**
     * Passes both devices unchanged to the bridge; this helper keeps no reference to them itself.
     */
    public void storeDevicesForMonitoring(Device leftDevice, Device rightDevice) {
        Log.d(TAG, "storeDevicesForMonitoring:");
        monitoringBridge.storeDevicesForMonitoring(leftDevice, rightDevice);
    }

    /**
     * There is no duplicate check, so adding the same listener twice makes it receive every
     * broadcast twice.
     */
    public void addListener(MonitoringListener monitoringListener) {
        monitoringListeners.add(monitoringListener);
    }

    /**
     * The read methods return nothing. This helper learns results only through its delegate, so a
     * caller must have registered a listener to see what comes back.
     */
    public void readWearingTimeJson() {
        monitoringBridge.readWearingtimeJson();
    }

    public void readHiStateJson() {
        monitoringBridge.readHistateJson();
    }

    public void readLastReadChargingPeriodSeqNo() {
        monitoringBridge.readLastReadChargingPeriodSeqNo();
    }

    public void readLastReadIntervalLoggingSeqNo() {
        monitoringBridge.readLastReadIntervalLoggingSeqNo();
    }

    /**
     * Combines the two new sequence numbers held in each LastReadSequenceNumbers into one bridge
     * entry per GUID, so both counters for a device travel in a single request. An empty map still
     * calls the bridge, with an empty list. The delegate's didWriteLastReadSeqNo reduces per-GUID
     * write errors to one boolean for listeners.
     */
    public void writeLastSeqNo(Map<String, LastReadSequenceNumbers> lastReadSequenceNumbersByInfoGuid) {
        ArrayList<MODeviceLastReadSeqNo> lastReadSequenceNumbers = new ArrayList<>();

        for (Map.Entry<String, LastReadSequenceNumbers> entry : lastReadSequenceNumbersByInfoGuid.entrySet()) {
            lastReadSequenceNumbers.add(
                    new MODeviceLastReadSeqNo(
                            entry.getKey(),
                            entry.getValue().getNewLastReadChargingPeriodSeqNo(),
                            entry.getValue().getNewLastReadIntervalLoggingSeqNo()
                    )
            );
        }
        // The list is built completely before this call, so an exception thrown while converting
        // any entry means nothing is sent.
        monitoringBridge.writeLastSeqNo(lastReadSequenceNumbers);
    }

    /**
     * Mirrors writeLastReadIntervalLoggingSeqNo: each GUID's number is wrapped in its own bridge
     * object and then paired with the GUID in a per-device entry.
     */
    public void writeLastReadChargingPeriodSeqNo(Map<String, Integer> lastReadChargingPeriodSeqNosByInfoGuid) {
        ArrayList<MODeviceLastReadChargingPeriodSeqNo> lastReadChargingPeriodSeqNos = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : lastReadChargingPeriodSeqNosByInfoGuid.entrySet()) {
            // The second constructor argument is fixed at false for every entry; only the number
            // comes from the caller.
            MOLastReadChargingPeriodSeqNo lastReadChargingPeriodSeqNo = new MOLastReadChargingPeriodSeqNo(
                    entry.getValue(),
                    false
            );
            lastReadChargingPeriodSeqNos.add(
                    new MODeviceLastReadChargingPeriodSeqNo(
                            entry.getKey(),
                            lastReadChargingPeriodSeqNo
                    )
            );
        }
        monitoringBridge.writeLastReadChargingPeriodSeqNo(lastReadChargingPeriodSeqNos);
    }

    /**
     * Same shape as writeLastReadChargingPeriodSeqNo, but for the interval-logging counter.
     */
    public void writeLastReadIntervalLoggingSeqNo(Map<String, Integer> lastReadIntervalLoggingSeqNosByInfoGuid) {
        ArrayList<MODeviceLastReadIntervalLoggingSeqNo> lastReadIntervalLoggingSeqNos = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : lastReadIntervalLoggingSeqNosByInfoGuid.entrySet()) {
            // As with the charging-period write, the second argument is always false.
            MOLastReadIntervalLoggingSeqNo lastReadIntervalLoggingSeqNo = new MOLastReadIntervalLoggingSeqNo(
                    entry.getValue(),
                    false
            );
            lastReadIntervalLoggingSeqNos.add(
                    new MODeviceLastReadIntervalLoggingSeqNo(
                            entry.getKey(),
                            lastReadIntervalLoggingSeqNo
                    )
            );
        }
        monitoringBridge.writeLastReadIntervalLoggingSeqNo(lastReadIntervalLoggingSeqNos);
    }

    /**
     * Builds one read parameter per GUID, driven only by the keys of the charging-period map. The
     * interval-logging number is looked up under the same GUID, and a GUID present only in the
     * interval-logging map is ignored. recordsPerBlockCount is copied unchanged into every entry.
     * Example: charging {A:10}, interval {A:7, C:2} and count 50 give a single entry for A with
     * 10, 7 and 50; C is dropped.
     */
    private ArrayList<MODeviceActivityLogReadParameter> toActivityLogReadParams(
            Map<String, Integer> lastReadChargingPeriodSeqNosByInfoGuid,
            Map<String, Integer> lastReadIntervalLoggingSeqNosByInfoGuid,
            int recordsPerBlockCount) {
        ArrayList<MODeviceActivityLogReadParameter> deviceActivityLogReadParameters = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : lastReadChargingPeriodSeqNosByInfoGuid.entrySet()) {
            MOActivityLogReadParameter activityLogReadParameter = new MOActivityLogReadParameter(
                    entry.getValue(),
                    lastReadIntervalLoggingSeqNosByInfoGuid.get(entry.getKey()),
                    recordsPerBlockCount
            );
            deviceActivityLogReadParameters.add(
                    new MODeviceActivityLogReadParameter(
                            entry.getKey(),
                            activityLogReadParameter
                    )
            );
        }
        return deviceActivityLogReadParameters;
    }

    /**
     * Converts both position maps with toActivityLogReadParams and passes the per-GUID list to the
     * bridge. The other overload sends only a block size and no per-device positions.
     */
    public void readActivityLog(
            Map<String, Integer> lastReadChargingPeriodSeqNosByInfoGuid,
            Map<String, Integer> lastReadIntervalLoggingSeqNosByInfoGuid,
            int recordsPerBlockCount) {
        ArrayList<MODeviceActivityLogReadParameter> deviceActivityLogReadParameters = toActivityLogReadParams(
                lastReadChargingPeriodSeqNosByInfoGuid,
                lastReadIntervalLoggingSeqNosByInfoGuid,
                recordsPerBlockCount
        );
        monitoringBridge.readActivityLog(deviceActivityLogReadParameters);
    }

    /**
     * No per-device sequence numbers are supplied from here; only the block size is passed
     * through.
     */
    public void readActivityLog(int maxActivityLogRecordsPerProcessingBlock) {
        monitoringBridge.readActivityLog(maxActivityLogRecordsPerProcessingBlock);
    }

    public void readWearingTime() {
        monitoringBridge.readWearingtime();
    }

    /**
     * Listeners receive battery results only as percentages, built in didReadBatteryState.
     */
    public void readBatterystate() {
        monitoringBridge.readBatterystate();
    }

    /**
     * Nothing is queued here. Unless a per-call listener from the other overload is still waiting,
     * the result goes to the broadcast listeners.
     */
    public void readRendezvousId() {
        monitoringBridge.readRendezvousId();
    }

    /**
     * The device is not sent to the bridge; it is only handed back to the listener together with
     * the result.
     */
    public void readRendezvousId(Device device, RendezvousIdListener rendezvousIdListener) {
        Log.d(TAG, "readRendezvousId:");
        // The entry is queued before the read is triggered, so it is already waiting when a result
        // is handled. Results are matched strictly by order, not by device: the next
        // didReadRendezvousId call goes to the oldest queued entry, whichever read produced it.
        rendezvousIdListenerQueue.add(new RendezvousIdListenerEntry(device, rendezvousIdListener));
        monitoringBridge.readRendezvousId();
    }

    public void readAutoOnState() {
        monitoringBridge.readAutoonstate();
    }

    public void writeAutoOnState(boolean autoonstate) {
        monitoringBridge.writeAutoonstate(autoonstate);
    }

    public void readHfpSupportWideBandSpeech() {
        monitoringBridge.readHfpSupportWideBandSpeech();
    }

    public void writeHfpSupportWideBandSpeech(boolean adaptiveBandwidthEnabled) {
        monitoringBridge.writeHfpSupportWideBandSpeech(adaptiveBandwidthEnabled);
    }

    public void readDoubleTapControl() {
        monitoringBridge.readDoubleTapControl();
    }

    /**
     * Converts each DoubleTapControl into the bridge type under the same serial key, carrying its
     * enabled flag and hasError unchanged. The action goes through moActionFromAction, so a null
     * action throws NullPointerException from its switch before the bridge is called, and nothing
     * is written.
     */
    public void writeDoubleTapControl(Map<String, DoubleTapControl> doubleTapControlsBySerial) {
        Map<String, MODoubleTapControl> doubleTapControls = new HashMap<>();

        for (Map.Entry<String, DoubleTapControl> entry : doubleTapControlsBySerial.entrySet()) {
            DoubleTapControl doubleTapControl = entry.getValue();
            MODoubleTapControlAction doubleTapControlAction = moActionFromAction(doubleTapControl.getAction());
            MODoubleTapControl moDoubleTapControl = new MODoubleTapControl(
                    doubleTapControl.getAcceptStreamAndEndCallEnabled(),
                    doubleTapControlAction,
                    doubleTapControl.getHasError()
            );
            doubleTapControls.put(entry.getKey(), moDoubleTapControl);
        }
        monitoringBridge.writeDoubleTapControl(doubleTapControls);
    }

    public void readTapSensitivity() {
        monitoringBridge.readTapSensitivity();
    }

    /**
     * Maps each level with moTabSensitivityFromTapSensitivityLevel under the same serial key. A
     * null level throws NullPointerException inside that switch, which aborts the whole write
     * before the bridge is called.
     */
    public void writeTapSensitivity(Map<String, TapSensitivity> tapSensitivityBySerial) {
        Map<String, MOTapSensitivity> tapSensitivitiesBySerial = new HashMap<>();

        for (Map.Entry<String, TapSensitivity> entry : tapSensitivityBySerial.entrySet()) {
            MOTapSensitivity moTapSensitivity = moTabSensitivityFromTapSensitivityLevel(entry.getValue().getSensitivity());
            tapSensitivitiesBySerial.put(entry.getKey(), moTapSensitivity);
        }
        monitoringBridge.writeTapSensitivity(tapSensitivitiesBySerial);
    }

    /**
     * The profile id and date go to the bridge as given. The delegate's consent handlers later
     * report the outcome to listeners as a single boolean.
     */
    public void giveActivityDataConsent(int activeProfileId, Date date) {
        monitoringBridge.giveActivityDataConsent(activeProfileId, date);
    }

    public void withdrawActivityDataConsent(int activeProfileId, Date date) {
        monitoringBridge.withdrawActivityDataConsent(activeProfileId, date);
    }

    public void readAvailableFeatures() {
        monitoringBridge.readAvailableFeatures();
    }

    /**
     * Receives the bridge's callbacks. Each handler that forwards data builds a fresh map per
     * call, so listeners never share a map with the bridge. It then calls every listener, in list
     * order, on the thread that invoked the callback.
     */
    private class ManagerMonitoringDelegate implements MonitoringBridge.MonitoringDelegate {

        @Override
        public void didReadAvailableFeatures(Map<String, MODeviceFeature> availableFeatures) {
            // Keys are kept as received. Each DeviceFeature is rebuilt from the reported serial
            // number and the converted feature list.
            Map<String, DeviceFeature> deviceFeatures = new HashMap<>();
            for (Map.Entry<String, MODeviceFeature> entry : availableFeatures.entrySet()) {
                MODeviceFeature deviceFeature = entry.getValue();
                List<Feature> features = featuresFromMoFeatures(deviceFeature.getAvailableFeatures());
                DeviceFeature moDeviceFeature = new DeviceFeature(deviceFeature.getSerialNumber(), features);
                deviceFeatures.put(entry.getKey(), moDeviceFeature);
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                // Listeners are called only after the whole map is converted, so a conversion
                // failure reaches none of them.
                monitoringListener.readAvailableFeaturesCompleted(deviceFeatures);
            }
        }

        /**
         * Matches enum constants by name, so every MOFeature name must exist in Feature. An
         * unknown name makes valueOf throw IllegalArgumentException, and the whole callback fails
         * before any listener is called. The order of the features is preserved.
         */
        private List<Feature> featuresFromMoFeatures(ArrayList<MOFeature> moAvailableFeatures) {
            return moAvailableFeatures.stream()
                    .map(moFeature -> Feature.valueOf(moFeature.name()))
                    .collect(Collectors.toList());
        }

        @Override
        public void didReadWearingtimeJson(Map<String, MOJsonString> moJsonStringsByInfoDbGuid) {
            // Entries flagged with an error are left out entirely, so a failed device is simply
            // absent from the map. An all-error result arrives as an empty map.
            Map<String, String> jsonsByInfoDbGuid = new HashMap<>();
            for (Map.Entry<String, MOJsonString> entry : moJsonStringsByInfoDbGuid.entrySet()) {
                if (!entry.getValue().getHasError()) {
                    jsonsByInfoDbGuid.put(entry.getKey(), entry.getValue().getJson());
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readWearingTimeJsonCompleted(jsonsByInfoDbGuid);
            }
        }

        @Override
        public void didReadHistateJson(Map<String, MOJsonString> moJsonStringsByInfoDbGuid) {
            // Uses the same error filter as didReadWearingtimeJson; only error-free JSON strings
            // are forwarded.
            Map<String, String> jsonsByInfoDbGuid = new HashMap<>();
            for (Map.Entry<String, MOJsonString> entry : moJsonStringsByInfoDbGuid.entrySet()) {
                if (!entry.getValue().getHasError()) {
                    jsonsByInfoDbGuid.put(entry.getKey(), entry.getValue().getJson());
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readHiStateJsonCompleted(jsonsByInfoDbGuid);
            }
        }

        @Override
        public void didReadWearingtime(Map<String, MOWearingtime> moWearingTimesByInfoDbGuid) {
            // Drops errored entries and converts the rest with map into seconds since the last
            // reset plus the reset date.
            Map<String, MonitoringWearingTime> wearingTimesByInfoDbGuid = new HashMap<>();
            for (Map.Entry<String, MOWearingtime> entry : moWearingTimesByInfoDbGuid.entrySet()) {
                if (!entry.getValue().getHasError()) {
                    wearingTimesByInfoDbGuid.put(entry.getKey(), map(entry.getValue()));
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readWearingtimeCompleted(wearingTimesByInfoDbGuid);
            }
        }

        @Override
        public void didReadBatteryState(Map<String, MOBatterystate> moBatteryStatesByInfoDbGuid) {
            // Keeps only the percentage per GUID and skips errored entries. For example, {A: 80
            // without error, B: with error} reaches listeners as {A: 80}.
            Map<String, Integer> batteryStatesByInfoDbGuid = new HashMap<>();
            for (Map.Entry<String, MOBatterystate> entry : moBatteryStatesByInfoDbGuid.entrySet()) {
                if (!entry.getValue().getHasError()) {
                    batteryStatesByInfoDbGuid.put(entry.getKey(), entry.getValue().getPercentage());
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readBatteryStateCompleted(batteryStatesByInfoDbGuid);
            }
        }

        @Override
        public void didReadBatteryStateJson(Map<String, MOJsonString> json) {
            // Not implemented yet
        }

        @Override
        public void didReadRendezvousId(Map<String, MORendezvousId> moRendezvousIdByInfoDbGuid) {
            // Unlike the JSON reads, errored entries are kept here; each RendezvousIdRead carries
            // its own hasError flag.
            Map<String, RendezvousIdRead> rendezvousIdByInfoDbGuid = new HashMap<>();

            for (Map.Entry<String, MORendezvousId> entry : moRendezvousIdByInfoDbGuid.entrySet()) {
                rendezvousIdByInfoDbGuid.put(
                        entry.getKey(),
                        new RendezvousIdRead(entry.getValue().getRendezvousId(), entry.getValue().getHasError())
                );
            }
            // poll removes the head, so each queued caller is answered exactly once. A result
            // handed to that caller is not broadcast.
            RendezvousIdListenerEntry rendezvousIdListenerEntry = rendezvousIdListenerQueue.poll();

            if (rendezvousIdListenerEntry != null) {
                rendezvousIdListenerEntry.getRendezvousIdListener().readRendezvousIdCompleted(
                        rendezvousIdListenerEntry.getDevice(),
                        rendezvousIdByInfoDbGuid
                );
            } else {
                // Broadcasting happens only when no per-call listener was waiting.
                for (MonitoringListener monitoringListener : monitoringListeners) {
                    monitoringListener.readRendezvousIdCompleted(rendezvousIdByInfoDbGuid);
                }
            }
        }

        @Override
        public void didReadLastReadChargingPeriodSeqNo(Map<String, MOLastReadChargingPeriodSeqNo> infoDbGuidToLastChargingPeriodSeqNo) {
            // Not implemented yet
            Log.w(TAG, "didReadLastReadChargingPeriodSeqNo not implemented yet");
        }

        @Override
        public void didReadLastReadIntervalLoggingSeqNo(Map<String, MOLastReadIntervalLoggingSeqNo> infoDbGuidToLastIntervalLoggingSeqNo) {
            // Not implemented yet
            Log.w(TAG, "didReadLastReadIntervalLoggingSeqNo not implemented yet");
        }

        @Override
        public void didWriteLastReadChargingPeriodSeqNo(Map<String, MOLastReadChargingPeriodSeqNo> infoDbGuidToHasError) {
            // Not implemented yet
            Log.w(TAG, "didWriteLastReadChargingPeriodSeqNo not implemented yet");
        }

        @Override
        public void didWriteLastReadIntervalLoggingSeqNo(Map<String, MOLastReadIntervalLoggingSeqNo> infoDbGuidToHasError) {
            // Not implemented yet
            Log.w(TAG, "didWriteLastReadIntervalLoggingSeqNo not implemented yet");
        }

        @Override
        public void didWriteLastReadSeqNo(Map<String, Boolean> infoDbGuidToHasError) {
            // Any-true reduction: the loop stops at the first true value, so the result is true if
            // any GUID failed. For example, {A:false, B:true} gives true in either iteration
            // order. An empty map gives false.
            boolean hasError = false;
            for (Map.Entry<String, Boolean> entry : infoDbGuidToHasError.entrySet()) {
                hasError = entry.getValue();
                if (hasError) {
                    break;
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.didWriteLastSeqNo(hasError);
            }
        }

        @Override
        public void didReadChargingPeriodActivityLog(Map<String, MOActivityLog> chargingPeriodActivityLogByInfoDbGuid) {
            // Not implemented yet
            Log.w(TAG, "didReadChargingPeriodActivityLog not implemented yet");
        }

        @Override
        public void didReadIntervalLoggingActivityLog(Map<String, MOActivityLog> intervalLoggingActivityLogByInfoDbGuid) {
            // Not implemented yet
            Log.w(TAG, "didReadIntervalLoggingActivityLog not implemented yet");
        }

        @Override
        public void didMarkLastActivityLogAsRead(Map<String, MODeviceResult> results) {
            // Not implemented yet
            Log.w(TAG, "didMarkLastActivityLogAsRead not implemented yet");
        }

        @Override
        public void didReadActivityDataConsentRecord(Map<String, MODeviceActivityDataConsentRecord> getActivityDataConsentRecord) {
            // Not implemented yet
            Log.w(TAG, "didReadActivityDataConsentRecord not implemented yet");
        }

        @Override
        public void didGiveActivityDataConsentRecord(Map<String, MODeviceActivityDataConsentWriteResult> results) {
            // A device counts as failed only when it reports an error that was not caused by
            // outdated consent. For example, one result with hasError true and wasConsentOutdated
            // true, plus one with both false, gives false. An empty result map also gives false.
            boolean hasError = results.values()
                    .stream()
                    .anyMatch(result -> result.getHasError() && !result.getWasConsentOutdated());
            // All listeners are called before the log line is written.
            monitoringListeners.forEach(monitoringListener -> monitoringListener.giveActivityDataConsentRecordCompleted(hasError));
            Log.d(TAG, "didGiveActivityDataConsentRecord: " + (hasError ? "Failure" : "Success"));
        }

        @Override
        public void didWithdrawActivityDataConsentRecord(Map<String, MODeviceActivityDataConsentWriteResult> results) {
            // Uses the same failure rule as giving consent: errors caused by outdated consent do
            // not count.
            boolean hasError = results.values()
                    .stream()
                    .anyMatch(result -> result.getHasError() && !result.getWasConsentOutdated());
            monitoringListeners.forEach(monitoringListener -> monitoringListener.withdrawActivityDataConsentRecordCompleted(hasError));
            Log.d(TAG, "didWithdrawActivityDataConsentRecord: " + (hasError ? "Failure" : "Success"));
        }

        @Override
        public void onStringReceived(String message) {
            // Not used
        }

        @Override
        public void didReadImplantImpedanceMeasurementInfoData(Map<String, MOImplantImpedanceMeasurementInfoData> result) {
            // Not implemented yet
            Log.w(TAG, "didReadImplantImpedanceMeasurementInfoData not implemented yet");
        }

        @Override
        public void didReadImplantConditioningMeasurementInfo(Map<String, MOImplantMeasurementInfo> result) {
            // Not implemented yet
            Log.w(TAG, "didReadImplantConditioningMeasurementInfo not implemented yet");
        }

        @Override
        public void didWriteStopImplantMeasurement(Map<String, Boolean> hasError) {
            // Not implemented yet
            Log.w(TAG, "didWriteStopImplantMeasurement not implemented yet");
        }

        @Override
        public void didReadImplantLock(Map<String, MOImplantLock> moImplantLocks) {
            // Not implemented yet
            Log.w(TAG, "didReadImplantLock not implemented yet");
        }

        @Override
        public void didReadImplantIcsId(Map<String, MOImplantIcsId> moImplantIcsIds) {
            // Not implemented yet
            Log.w(TAG, "didReadImplantIcsId not implemented yet");
        }

        @Override
        public void didAddDevice(Map<String, MODeviceResult> infoDbGuidToHasError) {
            // Not used
        }

        @Override
        public void didReadActivityLog(Map<String, MOActivityLog> activityLogByInfoDbGuid) {
            // Every entry is forwarded, including errored or incomplete ones. Each ActivityLog
            // keeps its own isCompleted and hasError flags, so listeners must check them per GUID.
            Map<String, ActivityLog> mapByInfoDbGuid = new HashMap<>();

            for (Map.Entry<String, MOActivityLog> entry : activityLogByInfoDbGuid.entrySet()) {
                MOActivityLog moActivityLog = entry.getValue();
                ActivityLog activityLog = new ActivityLog(
                        moActivityLog.getActivityLogJson(),
                        moActivityLog.getNewLastReadChargingPeriodSeqNo(),
                        moActivityLog.getNewLastReadIntervalLoggingSeqNo(),
                        moActivityLog.getIsCompleted(),
                        moActivityLog.getHasError()
                );
                mapByInfoDbGuid.put(entry.getKey(), activityLog);
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.didReadActivityLog(mapByInfoDbGuid);
            }
        }

        @Override
        public void didReadAutoonState(Map<String, MOAutoonstate> autoOnState) {
            // The error flag stays per GUID inside each AutoOnState, and no entries are dropped.
            Map<String, AutoOnState> map = new HashMap<>();

            for (Map.Entry<String, MOAutoonstate> entry : autoOnState.entrySet()) {
                AutoOnState state = new AutoOnState(entry.getValue().getAutoOnState(), entry.getValue().getHasError());
                map.put(entry.getKey(), state);
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readAutoOnStateCompleted(map);
            }
        }

        @Override
        public void didWriteAutoonState(Map<String, MOAutoonstate> autoOnState) {
            // Uses the same any-true reduction as didWriteLastReadSeqNo: one failing device makes
            // the whole write report an error, and an empty map reports success.
            boolean hasError = false;
            for (Map.Entry<String, MOAutoonstate> entry : autoOnState.entrySet()) {
                hasError = entry.getValue().getHasError();
                if (hasError) {
                    break;
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.writeAutoOnStateCompleted(hasError);
            }
        }

        @Override
        public void didReadDoubleTapControl(Map<String, MODoubleTapControl> doubleTapControlBySerial) {
            // Each action is mapped back with actionFromMoAction, where a null or unrecognised
            // action becomes NONE.
            Map<String, DoubleTapControl> doubleTapControls = new HashMap<>();

            for (Map.Entry<String, MODoubleTapControl> entry : doubleTapControlBySerial.entrySet()) {
                MODoubleTapControl moDoubleTapControl = entry.getValue();
                DoubleTapControlAction action = actionFromMoAction(moDoubleTapControl.getAction());
                DoubleTapControl doubleTapControl = new DoubleTapControl(
                        moDoubleTapControl.getAcceptStreamAndEndCallEnabled(),
                        action,
                        moDoubleTapControl.getHasError()
                );
                doubleTapControls.put(entry.getKey(), doubleTapControl);
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readDoubleTapControlCompleted(doubleTapControls);
            }
        }

        /**
         * The reverse of moActionFromAction, but tolerant: null and any unlisted constant fall
         * through to NONE instead of failing. For example, VOICEASSISTANT becomes VOICE_ASSISTANT.
         */
        private DoubleTapControlAction actionFromMoAction(MODoubleTapControlAction action) {
            if (action == null) {
                return DoubleTapControlAction.NONE;
            }
            switch (action) {
                case STREAMPAUSERESUME:
                    return DoubleTapControlAction.STREAM_PAUSE_RESUME;
                case VOICEASSISTANT:
                    return DoubleTapControlAction.VOICE_ASSISTANT;
                case NONE:
                default:
                    return DoubleTapControlAction.NONE;
            }
        }

        @Override
        public void didWriteDoubleTapControl(Map<String, MODoubleTapControl> doubleTapControlBySerial) {
            // Unlike the auto-on and HFP writes, errors stay per serial here instead of being
            // reduced to one boolean.
            Map<String, Boolean> doubleTapControlHasErrors = new HashMap<>();

            for (Map.Entry<String, MODoubleTapControl> entry : doubleTapControlBySerial.entrySet()) {
                doubleTapControlHasErrors.put(entry.getKey(), entry.getValue().getHasError());
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.writeDoubleTapControlCompleted(doubleTapControlHasErrors);
            }
        }

        @Override
        public void didReadTapSensitivity(Map<String, MODeviceTapSensitivityResponse> tapSensitivityBySerial) {
            // Entries stay under the map key, while each TapSensitivity also carries the serial
            // number reported in the response.
            Map<String, TapSensitivity> tapSensitivityResult = new HashMap<>();

            for (Map.Entry<String, MODeviceTapSensitivityResponse> entry : tapSensitivityBySerial.entrySet()) {
                MODeviceTapSensitivityResponse tapSensitivity = entry.getValue();
                TapSensitivityLevel tapSensitivityLevel = sensitivityLevelFromMoTapSensitivity(tapSensitivity.getSensitivity());
                TapSensitivity converted = new TapSensitivity(
                        tapSensitivity.getSerialNumber(),
                        tapSensitivityLevel,
                        tapSensitivity.getHasError()
                );
                tapSensitivityResult.put(entry.getKey(), converted);
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readTapSensitivityCompleted(tapSensitivityResult);
            }
        }

        /**
         * A missing sensitivity is reported as MEDIUM rather than failing. Otherwise the constant
         * names must match exactly between MOTapSensitivity and TapSensitivityLevel, or valueOf
         * throws IllegalArgumentException.
         */
        private TapSensitivityLevel sensitivityLevelFromMoTapSensitivity(MOTapSensitivity sensitivity) {
            if (sensitivity == null) {
                return TapSensitivityLevel.MEDIUM;
            }
            return TapSensitivityLevel.valueOf(sensitivity.name());
        }

        @Override
        public void didWriteTapSensitivity(Map<String, MODeviceTapSensitivityResponse> tapSensitivityBySerial) {
            // Reports only per-serial error flags; the sensitivity value in the response is not
            // passed on.
            Map<String, Boolean> hasErrorBySerial = new HashMap<>();

            for (Map.Entry<String, MODeviceTapSensitivityResponse> entry : tapSensitivityBySerial.entrySet()) {
                hasErrorBySerial.put(entry.getKey(), entry.getValue().getHasError());
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.writeTapSensitivityCompleted(hasErrorBySerial);
            }
        }

        @Override
        public void didReadRogerLicenseInfo(Map<String, MODeviceRogerLicenseInfo> rogerLicenseInfo) {
            Log.w(TAG, "didReadRogerLicenseInfo not implemented yet");
        }

        @Override
        public void didReadHfpSupportWideBandSpeech(Map<String, MOHfpSupportWideBandSpeech> hfpSupportWideBandSpeech) {
            // Each entry keeps its adaptive-bandwidth flag and its own error flag under the
            // original key.
            Map<String, HfpSupportWideBandSpeech> hfpSupportWideBandSpeechBySerial = new HashMap<>();

            for (Map.Entry<String, MOHfpSupportWideBandSpeech> entry : hfpSupportWideBandSpeech.entrySet()) {
                HfpSupportWideBandSpeech converted = new HfpSupportWideBandSpeech(
                        entry.getValue().getAdaptiveBandwidthEnabled(),
                        entry.getValue().getHasError()
                );
                hfpSupportWideBandSpeechBySerial.put(entry.getKey(), converted);
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readHfpSupportWideBandSpeechCompleted(hfpSupportWideBandSpeechBySerial);
            }
        }

        @Override
        public void didWriteHfpSupportWideBandSpeech(Map<String, MOHfpSupportWideBandSpeech> hfpSupportWideBandSpeech) {
            // Any-true reduction: the first failing entry stops the loop and makes the result
            // true. An empty map gives false.
            boolean hasError = false;
            for (Map.Entry<String, MOHfpSupportWideBandSpeech> entry : hfpSupportWideBandSpeech.entrySet()) {
                hasError = entry.getValue().getHasError();
                if (hasError) {
                    break;
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.writeHfpSupportWideBandSpeechCompleted(hasError);
            }
        }

        /**
         * Called only for entries whose error flag is false. It copies two fields and does no
         * conversion.
         */
        private MonitoringWearingTime map(MOWearingtime wearingtime) {
            return new MonitoringWearingTime(wearingtime.getSecondsSinceLastReset(), wearingtime.getLastResetDate());
        }

        @Override
        public void didReadErrorReportingJson(Map<String, MOJsonString> value) {
            // Not implemented for now
        }

        @Override
        public void didReadSelfTestInfoJson(Map<String, MOJsonString> value) {
            // Not implemented for now
        }

    }

    /**
     * Callback for readRendezvousId(Device, RendezvousIdListener). It receives the device given to
     * that call together with the full result map for every GUID, not just that device.
     */
    public interface RendezvousIdListener {
        void readRendezvousIdCompleted(Device device, Map<String, RendezvousIdRead> rendezvousIdByInfoDbGuid);
    }

    /**
     * Pairs one pending caller with the device it passed. readRendezvousId creates it and
     * didReadRendezvousId consumes it; its fields never change after construction.
     */
    private static class RendezvousIdListenerEntry {
        private final Device device;
        private final RendezvousIdListener rendezvousIdListener;

        public RendezvousIdListenerEntry(Device device, RendezvousIdListener rendezvousIdListener) {
            this.device = device;
            this.rendezvousIdListener = rendezvousIdListener;
        }

        public Device getDevice() {
            return device;
        }

        public RendezvousIdListener getRendezvousIdListener() {
            return rendezvousIdListener;
        }
    }

    /**
     * Precondition: action must not be null, because switching on a null enum throws
     * NullPointerException. The three listed constants map one to one, for example
     * STREAM_PAUSE_RESUME to STREAMPAUSERESUME. The default branch returns null only for a
     * constant not listed here.
     */
    private MODoubleTapControlAction moActionFromAction(DoubleTapControlAction action) {
        switch (action) {
            case NONE:
                return MODoubleTapControlAction.NONE;
            case STREAM_PAUSE_RESUME:
                return MODoubleTapControlAction.STREAMPAUSERESUME;
            case VOICE_ASSISTANT:
                return MODoubleTapControlAction.VOICEASSISTANT;
            default:
                return null;
        }
    }

    /**
     * Follows the same shape: LOW, MEDIUM and HIGH map to the same-named bridge constants. A null
     * input throws NullPointerException from the switch, and an unlisted constant gives null.
     */
    private MOTapSensitivity moTabSensitivityFromTapSensitivityLevel(TapSensitivityLevel value) {
        switch (value) {
            case LOW:
                return MOTapSensitivity.LOW;
            case MEDIUM:
                return MOTapSensitivity.MEDIUM;
            case HIGH:
                return MOTapSensitivity.HIGH;
            default:
                return null;
        }
    }

}
