/*
 * Connects the app to the device monitoring bridge. Its public read and write methods forward
 * requests to MonitoringBridge, and the results come back asynchronously through the inner
 * delegate. The delegate converts each per-key result map into app DTOs and passes it to every
 * registered MonitoringListener in registration order. Rendezvous-id reads can also carry their
 * own listener; these are queued, and each incoming rendezvous result goes to the oldest queued
 * one instead of the general listeners. The bridge is built in the constructor together with the
 * message handler and info database glue.
 */
package com.galvemex.distancesupport.manager.mobilecore;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.AutoOnState;
import com.galvemex.distancesupport.common.dto.HfpSupportWideBandSpeech;
import com.galvemex.distancesupport.common.dto.MonitoringWearingTime;
import com.galvemex.distancesupport.common.dto.RendezvousIdRead;
import com.galvemex.distancesupport.manager.mobilecore.infodata.InfoDbGlue;
import com.galvemex.distancesupport.manager.mobilecore.infodata.InfoDbGlueForMonitoring;
import com.galvemex.distancesupport.manager.monitoring.MonitoringListener;
import com.galvemex.mobilecore.Device;
import com.galvemex.monitoring.MOAutoonstate;
import com.galvemex.monitoring.MOBatterystate;
import com.galvemex.monitoring.MOHfpSupportWideBandSpeech;
import com.galvemex.monitoring.MOJsonString;
import com.galvemex.monitoring.MORendezvousId;
import com.galvemex.monitoring.MOWearingtime;
import com.galvemex.monitoring.MonitoringBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;

public class MonitoringHelper {
    private final static String TAG = MonitoringHelper.class.getSimpleName();

    private MonitoringBridge monitoringBridge;
    /**
     * Initialised as a field so that it exists before the constructor body passes it to the
     * bridge, because field initialisers run first.
     */
    private MonitoringBridge.MonitoringDelegate monitoringDelegate = new ManagerMonitoringDelegate();

    /**
     * Listeners are only ever added. Every callback reaches each of them, so a listener added
     * twice is notified twice.
     */
    private List<MonitoringListener> monitoringListeners = new ArrayList<>();

    /**
     * Pairs per-call listeners with rendezvous results in request order. It is a concurrent queue,
     * so adding and polling need no extra lock.
     */
    Queue<RendezvousIdListenerEntry> rendezvousIdListenerQueue = new ConcurrentLinkedDeque<>();

    public void storeDevicesForMonitoring(Device deviceLeft, Device deviceRight) {
        Log.d(TAG, "storeDevicesForMonitoring:");
        this.monitoringBridge.storeDevicesForMonitoring(deviceLeft, deviceRight);
    }

    public void addListener(MonitoringListener monitoringListener) {
        monitoringListeners.add(monitoringListener);
    }

    /**
     * The bridge reaches the info database only through an InfoDbGlueForMonitoring wrapper around
     * the given glue.
     */
    public MonitoringHelper(Handler messageDispatcher, InfoDbGlue infoDbGlue) {
        monitoringBridge = new MonitoringBridge(monitoringDelegate, messageDispatcher, new InfoDbGlueForMonitoring(infoDbGlue));
    }

    public void readWearingTimeJson(){
        monitoringBridge.readWearingtimeJson();
    }

    public void readHiStateJson() {
        monitoringBridge.readHistateJson();
    }

    public void readWearingTime() {
        monitoringBridge.readWearingtime();
    }

    public void readBatterystate() {
        monitoringBridge.readBatterystate();
    }

    /**
     * Queues no listener. If a listener-carrying read is still waiting, the next rendezvous result
     * is taken by that queued entry rather than broadcast to the MonitoringListeners.
     */
    public void readRendezvousId() {
        monitoringBridge.readRendezvousId();
    }
    /**
     * The bridge call takes no device; the device is only handed back to rendezvousIdListener with
     * the result. One entry is queued per call, so each call expects exactly one
     * didReadRendezvousId callback.
     */
    public void readRendezvousId(Device device, RendezvousIdListener rendezvousIdListener) {
        Log.d(TAG, "readRendezvousId:");
        rendezvousIdListenerQueue.add(new RendezvousIdListenerEntry(device, rendezvousIdListener));
        monitoringBridge.readRendezvousId();
    }
    public void readAutoOnState() {
        monitoringBridge.readAutoonstate();
    }

    /**
     * Completion arrives in didWriteAutoonState as a single any-error flag, not per key.
     */
    public void writeAutoOnState(boolean enabled) {
        monitoringBridge.writeAutoonstate(enabled);
    }

    public void readHfpSupportWideBandSpeech() {
        monitoringBridge.readHfpSupportWideBandSpeech();
    }

    public void writeHfpSupportWideBandSpeech(boolean enabled) {
        monitoringBridge.writeHfpSupportWideBandSpeech(enabled);
    }

    private class ManagerMonitoringDelegate implements MonitoringBridge.MonitoringDelegate{
        @Override
        public void onStringReceived(String s) {

        }

        /**
         * Entries whose bridge result has an error are dropped, so a failing key is simply absent
         * from the listener's map; e.g. {a ok, b failed} yields a map holding only a's JSON.
         */
        @Override
        public void didReadWearingtimeJson(Map<String, MOJsonString> map) {
            Map<String, String> monitoringWearingtimeJson = new HashMap<>();
            for (Map.Entry<String, MOJsonString> entry : map.entrySet()) {
                if (!entry.getValue().getHasError()){
                    monitoringWearingtimeJson.put(entry.getKey(), entry.getValue().getJson());
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readWearingTimeJsonCompleted(monitoringWearingtimeJson);
            }
        }

        /**
         * Uses the same error filtering as the wearing-time JSON read and delivers to
         * readHiStateJsonCompleted.
         */
        @Override
        public void didReadHistateJson(Map<String, MOJsonString> map) {
            Map<String, String> monitoringHistateJson = new HashMap<>();
            for (Map.Entry<String, MOJsonString> entry : map.entrySet()) {
                if (!entry.getValue().getHasError()){
                    monitoringHistateJson.put(entry.getKey(), entry.getValue().getJson());
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readHiStateJsonCompleted(monitoringHistateJson);
            }
        }

        /**
         * Drops failed entries and maps each remaining one to its seconds since the last reset
         * plus the last reset date.
         */
        @Override
        public void didReadWearingtime(Map<String, MOWearingtime> map) {
            Map<String, MonitoringWearingTime> monitoringWearingTimeMap = new HashMap<>();
            for (Map.Entry<String, MOWearingtime> entry : map.entrySet()) {
                if (!entry.getValue().getHasError()){
                    monitoringWearingTimeMap.put(entry.getKey(), map(entry.getValue()));
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readWearingtimeCompleted(monitoringWearingTimeMap);
            }
        }

        /**
         * Failed entries are dropped and each remaining one is reduced to its percentage, e.g. {a:
         * 80 ok, b: failed} gives {a: 80}.
         */
        @Override
        public void didReadBatteryState(Map<String, MOBatterystate> map) {
            Map<String, Integer> batterystatesMap = new HashMap<>();
            for (Map.Entry<String, MOBatterystate> entry : map.entrySet()) {
                if (!entry.getValue().getHasError()){
                    batterystatesMap.put(entry.getKey(), entry.getValue().getPercentage());
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readBatteryStateCompleted(batterystatesMap);
            }
        }

        /**
         * Unlike the reads above, every key is kept and its error flag is carried inside
         * RendezvousIdRead.
         */
        @Override
        public void didReadRendezvousId(Map<String, MORendezvousId> map) {
            Map<String, RendezvousIdRead> rendezvousIdRead = new HashMap<>();
            for (Map.Entry<String, MORendezvousId> entry : map.entrySet()) {
                rendezvousIdRead.put(entry.getKey(), new RendezvousIdRead(entry.getValue().getRendezvousId(),
                        entry.getValue().getHasError()));
            }
            // poll removes the oldest waiting entry, so each result satisfies exactly one per-call
            // listener. A null entry means no per-call read is waiting, and the result is then
            // broadcast.
            RendezvousIdListenerEntry rendezvousIdListenerEntry = rendezvousIdListenerQueue.poll();
            if (rendezvousIdListenerEntry != null) {
                rendezvousIdListenerEntry.getRendezvousIdListener().readRendezvousIdCompleted(rendezvousIdListenerEntry.getDevice(), rendezvousIdRead);
            } else {
                for (MonitoringListener monitoringListener : monitoringListeners) {
                    monitoringListener.readRendezvousIdCompleted(rendezvousIdRead);
                }
            }
        }

        /**
         * Keeps every key, failed ones included, with the error flag stored inside AutoOnState.
         */
        @Override
        public void didReadAutoonState(Map<String, MOAutoonstate> map) {
            Map<String, AutoOnState> autoOnStateMap = new HashMap<>();
            for (Map.Entry<String, MOAutoonstate> entry : map.entrySet()) {
                AutoOnState autoOnState = new AutoOnState(entry.getValue().getAutoOnState(), entry.getValue().getHasError());
                autoOnStateMap.put(entry.getKey(), autoOnState);
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readAutoOnStateCompleted(autoOnStateMap);
            }
        }

        @Override
        public void didWriteAutoonState(Map<String, MOAutoonstate> map) {
            // Reduces the write result to one flag: true as soon as any key failed, and false when
            // none did or the map is empty.
            boolean hasAtLeastOneError = false;
            for (Map.Entry<String, MOAutoonstate> entry : map.entrySet()) {
                if (entry.getValue().getHasError()){
                    hasAtLeastOneError = true;
                    break;
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.writeAutoOnStateCompleted(hasAtLeastOneError);
            }
        }

        /**
         * Keeps every key with its error flag; the value passed on is the bridge's
         * adaptive-bandwidth setting.
         */
        @Override
        public void didReadHfpSupportWideBandSpeech(Map<String, MOHfpSupportWideBandSpeech> map) {
            Map<String, HfpSupportWideBandSpeech> hfpSupportWideBandSpeechMap = new HashMap<>();
            for (Map.Entry<String, MOHfpSupportWideBandSpeech> entry : map.entrySet()) {
                HfpSupportWideBandSpeech hfpSupportWideBandSpeech =
                        new HfpSupportWideBandSpeech(entry.getValue().getAdaptiveBandwidthEnabled(), entry.getValue().getHasError());
                hfpSupportWideBandSpeechMap.put(entry.getKey(), hfpSupportWideBandSpeech);
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.readHfpSupportWideBandSpeechCompleted(hfpSupportWideBandSpeechMap);
            }
        }

        @Override
        public void didWriteHfpSupportWideBandSpeech(Map<String, MOHfpSupportWideBandSpeech> map) {
            // Uses the same any-error reduction as didWriteAutoonState.
            boolean hasAtLeastOneError = false;
            for (Map.Entry<String, MOHfpSupportWideBandSpeech> entry : map.entrySet()) {
                if (entry.getValue().getHasError()){
                    hasAtLeastOneError = true;
                    break;
                }
            }
            for (MonitoringListener monitoringListener : monitoringListeners) {
                monitoringListener.writeHfpSupportWideBandSpeechCompleted(hasAtLeastOneError);
            }
        }

        /**
         * Copies only the two time fields, because the caller has already checked the error flag.
         */
        private MonitoringWearingTime map(MOWearingtime moWearingtime) {
            return new MonitoringWearingTime(moWearingtime.getSecondsSinceLastReset(), moWearingtime.getLastResetDate());
        }
    }
    /**
     * Holds the device and listener given to one readRendezvousId call until its result arrives.
     */
    private class RendezvousIdListenerEntry {
        private Device device;
        private RendezvousIdListener rendezvousIdListener;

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
     * Per-call callback for readRendezvousId(Device, ...). It receives the device that was passed
     * in and the full per-key result map.
     */
    public interface RendezvousIdListener {
        void readRendezvousIdCompleted(Device device, Map<String,RendezvousIdRead> rendezvousIdMap);
    }
}
