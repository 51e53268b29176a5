package com.galvemex.distancesupport.model.monitoring;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.AutoOnState;
import com.galvemex.distancesupport.common.dto.HfpSupportWideBandSpeech;
import com.galvemex.distancesupport.common.dto.MonitoringWearingTime;
import com.galvemex.distancesupport.common.dto.RendezvousIdRead;
import com.galvemex.distancesupport.manager.monitoring.MonitoringListener;
import com.galvemex.distancesupport.manager.monitoring.MonitoringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads information about the hearing instrument functionality.
 * Pending requests are tracked per request type; a request of a type that is already pending
 * is not sent again, its callback is answered together with the pending one.
 */
public class Monitoring implements MonitoringListener {

    private static final String TAG = Monitoring.class.getSimpleName();

    private final MonitoringManager monitoringManager;
    // value sent with the writeAutoOnState request
    private boolean isOn = false;
    // value sent with the writeHfpSupportWideBandSpeech request
    private boolean enableAdaptiveBandwidth = false;
    /**
     * Main-thread handler: every completion from the manager goes through it, so callbacks always
     * run on the main thread.
     */
    private final Handler handler;
    // Map of request and associated callback - to prevent duplicate requests.
    private Map<RequestType, ArrayList<MonitoringCallback>> requests;

    /**
     * Each value has at most one pending entry. Writes are merged like reads, so two writes of the
     * same type share one request and one result.
     */
    public enum RequestType {
        READ_WEARING_TIME_JSON,
        READ_HI_STATE_JSON,
        READ_WEARING_TIME,
        READ_BATTERY_STATE,
        READ_RENDEZVOUS_ID,
        READ_AUTO_ON_STATE,
        WRITE_AUTO_ON_STATE,
        READ_HFP_SUPPORT_WIDE_BAND_SPEECH,
        WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH
    }

    /**
     * Registers itself as the manager's listener so that completions of every request type reach
     * the handlers below.
     */
    public Monitoring(MonitoringManager monitoringManager) {
        this.monitoringManager = monitoringManager;
        this.monitoringManager.addListener(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.requests = new HashMap<>();
    }

    public void readWearingTimeJson(ReadWearingTimeJsonCallback callback) {
        addRequest(RequestType.READ_WEARING_TIME_JSON, callback);
    }

    public void readHiStateJson(ReadHiStateJsonCallback callback) {
        addRequest(RequestType.READ_HI_STATE_JSON, callback);
    }

    public void readWearingTime(ReadWearingTimeCallback callback) {
        addRequest(RequestType.READ_WEARING_TIME, callback);
    }

    public void readBatteryState(ReadBatteryStateCallback callback) {
        addRequest(RequestType.READ_BATTERY_STATE, callback);
    }

    public void readRendezvousId(ReadRendezvousIdCallback callback) {
        addRequest(RequestType.READ_RENDEZVOUS_ID, callback);
    }

    public void readAutoOnState(ReadAutoOnStateCallback callback) {
        addRequest(RequestType.READ_AUTO_ON_STATE, callback);
    }

    /**
     * isOn is stored before addRequest because sendRequest reads the field. If a write of this
     * type is already pending, the new value is stored but not sent, and the callback receives the
     * pending write's result.
     */
    public void writeAutoOnState(boolean isOn, WriteAutoOnStateCallback callback) {
        this.isOn = isOn;
        addRequest(RequestType.WRITE_AUTO_ON_STATE, callback);
    }

    public void readHfpSupportWideBandSpeech(ReadHfpSupportWideBandSpeechCallback callback) {
        addRequest(RequestType.READ_HFP_SUPPORT_WIDE_BAND_SPEECH, callback);
    }

    /**
     * The field is set first because sendRequest reads it. While a write is pending, a new value
     * is only stored and the callback shares the pending result.
     */
    public void writeHfpSupportWideBandSpeech(boolean enableAdaptiveBandwidth, WriteHfpSupportWideBandSpeechCallback callback) {
        this.enableAdaptiveBandwidth = enableAdaptiveBandwidth;
        addRequest(RequestType.WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH, callback);
    }

    /**
     * cancels all requests pending.
     */
    public void cancelAllRequests() {
        // Only the callbacks are dropped; requests already sent are not withdrawn. Their
        // completions find no entry and are logged, and the next request of any type is sent
        // again.
        requests.clear();
    }

    /**
     * cancels requests of only the request type specified
     * @param requestType Request type to be canceled
     */
    public void cancelRequestsOfType(RequestType requestType) {
        // Only callbacks of this type are dropped. A completion still arriving is logged, or
        // answers callbacks registered after the cancel.
        this.requests.remove(requestType);
    }

    @Override
    public void readWearingTimeJsonCompleted(final Map<String, String> objectsRead) {
        // Completions are posted to the main looper before touching the requests map, so entries
        // are read, answered and removed on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleJsonResponse(RequestType.READ_WEARING_TIME_JSON, objectsRead);
            }
        });
    }

    @Override
    public void readHiStateJsonCompleted(final Map<String, String> objectsRead) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleJsonResponse(RequestType.READ_HI_STATE_JSON, objectsRead);
            }
        });
    }

    @Override
    public void readWearingtimeCompleted(final Map<String, MonitoringWearingTime> objectsRead) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleWearingTimeResponse(objectsRead);
            }
        });
    }

    @Override
    public void readBatteryStateCompleted(final Map<String, Integer> objectsRead) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleBatteryStateResponse(objectsRead);
            }
        });
    }

    @Override
    public void readRendezvousIdCompleted(final Map<String, RendezvousIdRead> objectsRead) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleRendezvousIdResponse(objectsRead);
            }
        });
    }

    @Override
    public void readAutoOnStateCompleted(final Map<String, AutoOnState> objectsRead) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleReadAutoOnStateResponse(objectsRead);
            }
        });
    }

    @Override
    public void writeAutoOnStateCompleted(final boolean hasError) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleWriteAutoOnStateResponse(hasError);
            }
        });
    }

    @Override
    public void readHfpSupportWideBandSpeechCompleted(final Map<String, HfpSupportWideBandSpeech> objectsRead) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleReadHfpSupportWideBandSpeechResponse(objectsRead);
            }
        });
    }

    @Override
    public void writeHfpSupportWideBandSpeechCompleted(final boolean hasError) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleWriteHfpSupportWideBandSpeechResponse(hasError);
            }
        });
    }

    /**
     * send response for all callbacks in request queue - READ_BATTERY_STATE
     *
     * @param objectsRead Dictionary with the battery state
     */
    private void handleBatteryStateResponse(Map<String, Integer> objectsRead) {
        RequestType requestType = RequestType.READ_BATTERY_STATE;
        // Removed before the callbacks are answered, so a request of this type made from a
        // callback sends a new read instead of joining this one.
        List<MonitoringCallback> requestCallbacks = requests.remove(requestType);
        if (requestCallbacks != null) {
            // The cast holds because only readBatteryState registers callbacks under this type.
            // Every registered callback gets the same map.
            for (MonitoringCallback requestCallback : requestCallbacks) {
                ((ReadBatteryStateCallback)requestCallback).readBatteryStateCompleted(objectsRead);
            }
        } else {
            // Reached when a completion arrives with no entry, for example after a cancel.
            Log.e(TAG, "handleResponse: No request pending for RequestType:" + requestType);
        }
    }

    /**
     * send response for all callbacks in request queue - READ_RENDEZVOUS_ID
     *
     * @param objectsRead dictionary with the rendezvous id
     */
    private void handleRendezvousIdResponse(Map<String, RendezvousIdRead> objectsRead) {
        RequestType requestType = RequestType.READ_RENDEZVOUS_ID;
        // Removing the entry lets the next request send a new read.
        List<MonitoringCallback> requestCallbacks = requests.remove(requestType);
        if (requestCallbacks != null) {
            // Only readRendezvousId registers under this type, so the cast holds.
            for (MonitoringCallback requestCallback : requestCallbacks) {
                ((ReadRendezvousIdCallback)requestCallback).readRendezvousIdCompleted(objectsRead);
            }
        } else {
            Log.e(TAG, "handleResponse: No request pending for RequestType:" + requestType);
        }
    }

    /**
     * send response for all callbacks in request queue - READ_AUTO_ON_STATE
     *
     * @param objectsRead dictionary indicating whether the Auto-on feature is on or off
     */
    private void handleReadAutoOnStateResponse(Map<String, AutoOnState> objectsRead) {
        RequestType requestType = RequestType.READ_AUTO_ON_STATE;
        List<MonitoringCallback> requestCallbacks = requests.remove(requestType);
        if (requestCallbacks != null) {
            // Only readAutoOnState registers under this type, so the cast holds.
            for (MonitoringCallback requestCallback : requestCallbacks) {
                ((ReadAutoOnStateCallback) requestCallback).readAutoOnStateCompleted(objectsRead);
            }
        } else {
            Log.e(TAG, "handleResponse: No request pending for RequestType:" + requestType);
        }
    }

    /**
     * send response for all callbacks in request queue - WRITE_AUTO_ON_STATE
     *
     * @param hasError whether the write request failed
     */
    private void handleWriteAutoOnStateResponse(boolean hasError) {
        RequestType requestType = RequestType.WRITE_AUTO_ON_STATE;
        // The next writeAutoOnState sends the value stored at that point.
        List<MonitoringCallback> requestCallbacks = requests.remove(requestType);
        if (requestCallbacks != null) {
            // All writers registered here share one result, even if they passed different isOn
            // values.
            for (MonitoringCallback requestCallback : requestCallbacks) {
                ((WriteAutoOnStateCallback)requestCallback).writeAutoOnStateCompleted(hasError);
            }
        } else {
            Log.e(TAG, "handleResponse: No request pending for RequestType:" + requestType);
        }
    }

    /**
     * send response for all callbacks in request queue - READ_HFP_SUPPORT_WIDE_BAND_SPEECH
     *
     * @param objectsRead Dictionary with information of the Adaptive Bandwidth feature
     */
    private void handleReadHfpSupportWideBandSpeechResponse(Map<String, HfpSupportWideBandSpeech> objectsRead) {
        RequestType requestType = RequestType.READ_HFP_SUPPORT_WIDE_BAND_SPEECH;
        List<MonitoringCallback> requestCallbacks = requests.remove(requestType);
        if (requestCallbacks != null) {
            for (MonitoringCallback requestCallback : requestCallbacks) {
                ((ReadHfpSupportWideBandSpeechCallback)requestCallback).readHfpSupportWideBandSpeechCompleted(objectsRead);
            }
        } else {
            Log.e(TAG, "handleResponse: No request pending for RequestType:" + requestType);
        }
    }

    /**
     * send response for all callbacks in request queue - WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH
     *
     * @param hasError whether the write request failed
     */
    private void handleWriteHfpSupportWideBandSpeechResponse(boolean hasError) {
        RequestType requestType = RequestType.WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH;
        List<MonitoringCallback> requestCallbacks = requests.remove(requestType);
        if (requestCallbacks != null) {
            // All writers registered here share one result, whatever values they passed.
            for (MonitoringCallback requestCallback : requestCallbacks) {
                ((WriteHfpSupportWideBandSpeechCallback)requestCallback).writeHfpSupportWideBandSpeechCompleted(hasError);
            }
        } else {
            Log.e(TAG, "handleResponse: No request pending for RequestType:" + requestType);
        }
    }

    /**
     * send response for all callbacks in request queue - READ_WEARING_TIME
     *
     * @param objectsRead dictionary with the wearing time of the hearing instruments
     */
    private void handleWearingTimeResponse(Map<String, MonitoringWearingTime> objectsRead) {
        RequestType requestType = RequestType.READ_WEARING_TIME;
        List<MonitoringCallback> requestCallbacks = requests.remove(requestType);
        if (requestCallbacks != null) {
            // Only readWearingTime registers under this type, so the cast holds.
            for (MonitoringCallback requestCallback : requestCallbacks) {
                ((ReadWearingTimeCallback)requestCallback).readWearingTimeCompleted(objectsRead);
            }
        } else {
            Log.e(TAG, "handleResponse: No request pending for RequestType:" + requestType);
        }
    }

    /**
     * send response to all callbacks of a given requestType
     *
     * @param requestType RequestType of the request
     * @param objectsRead response objects to be relayed to calling process.
     */
    private void handleJsonResponse(RequestType requestType, Map<String, String> objectsRead) {
        // Removed before any callback is answered, so the next request sends a new read.
        List<MonitoringCallback> requestCallbacks = requests.remove(requestType);
        if (requestCallbacks != null) {
            for (MonitoringCallback requestCallback : requestCallbacks) {
                // Both JSON reads share this method and map type, so the callback type is chosen
                // by request type.
                switch (requestType) {
                    case READ_WEARING_TIME_JSON:
                        ((ReadWearingTimeJsonCallback)requestCallback).readWearingTimeJsonCompleted(objectsRead);
                        break;
                    case READ_HI_STATE_JSON:
                        ((ReadHiStateJsonCallback)requestCallback).readHiStateJsonCompleted(objectsRead);
                        break;
                    // Not reached from the two callers, which pass only the JSON types.
                    default:
                        Log.e(TAG, "handleResponse: Invalid RequestType:" + requestType);
                        break;
                }
            }
        } else {
            Log.e(TAG, "handleResponse: No request pending for RequestType:" + requestType);
        }
    }

    /**
     * The first request of a type creates the entry and sends to the hearing instrument. Later
     * ones only join the list until the response removes the entry. Example: three
     * readBatteryState calls before the reply produce one read and three callbacks.
     */
    private void addRequest(RequestType requestType, MonitoringCallback callback) {
        if (requests.containsKey(requestType)) {
            ArrayList<MonitoringCallback> callbacks = requests.get(requestType);
            // A callback that repeats a pending request is registered only once.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        } else {
            ArrayList<MonitoringCallback> callbacks = new ArrayList<>();
            callbacks.add(callback);
            requests.put(requestType, callbacks);
            sendRequest(requestType); // Send request to HI
        }
    }

    /**
     * Writes send the most recently stored isOn or enableAdaptiveBandwidth value, not one captured
     * per callback.
     */
    private void sendRequest(RequestType requestType) {
        switch (requestType) {
            case READ_WEARING_TIME_JSON:
                monitoringManager.readWearingTimeJson();
                break;
            case READ_HI_STATE_JSON:
                monitoringManager.readHiStateJson();
                break;
            case READ_WEARING_TIME:
                monitoringManager.readWearingTime();
                break;
            case READ_BATTERY_STATE:
                monitoringManager.readBatteryState();
                break;
            case READ_RENDEZVOUS_ID:
                monitoringManager.readRendezvousId();
                break;
            case READ_AUTO_ON_STATE:
                monitoringManager.readAutoOnState();
                break;
            case WRITE_AUTO_ON_STATE:
                monitoringManager.writeAutoOnState(isOn);
                break;
            case READ_HFP_SUPPORT_WIDE_BAND_SPEECH:
                monitoringManager.readHfpSupportWideBandSpeech();
                break;
            case WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH:
                monitoringManager.writeHfpSupportWideBandSpeech(enableAdaptiveBandwidth);
                break;
            // Every enum value has a case; reached only if a value is added without one.
            default:
                Log.e(TAG, "invalid Request type:" + requestType);
                break;
        }
    }
}
