/*
 * Queues monitoring reads and writes of the hearing devices on the main looper and sends the
 * manager one request per RequestType. Each callback that asks while a request is pending gets
 * that request's answer. Each public method posts to the main-looper handler. There, addRequest
 * stores the callback under its type in requests and calls sendRequest only when that type has no
 * entry yet. The manager's listener methods post back to the same looper, where answer (or
 * handleRendezvousIdResponse) removes the entry and hands the result to each stored callback.
 * Write methods first post their argument into a field, which sendRequest reads when the request
 * goes out.
 */
package com.galvemex.remotesupport.model.monitoring;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.ActivityLog;
import com.galvemex.remotesupport.common.dto.AutoOnState;
import com.galvemex.remotesupport.common.dto.DeviceFeature;
import com.galvemex.remotesupport.common.dto.DoubleTapControl;
import com.galvemex.remotesupport.common.dto.HfpSupportWideBandSpeech;
import com.galvemex.remotesupport.common.dto.LastReadSequenceNumbers;
import com.galvemex.remotesupport.common.dto.MonitoringWearingTime;
import com.galvemex.remotesupport.common.dto.RendezvousIdRead;
import com.galvemex.remotesupport.common.dto.TapSensitivity;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener;
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Registered as the manager's listener in the constructor. Each completion method below reposts to
 * the main looper before touching requests, so every read and write of requests runs on that
 * looper's thread.
 */
public class Monitoring implements MonitoringListener {

    private static final String TAG = Monitoring.class.getSimpleName();
    /**
     * Prefix logged when an answer arrives for a type that has no entry, for example after
     * cancelAllRequests or cancelRequestsOfType removed it.
     */
    private static final String LOG_MESSAGE_REQUEST_TYPE = "handleResponse: No request pending for RequestType: ";

    private final MonitoringManager monitoringManager;
    private final Handler handler;
    /**
     * Pending callbacks per type. An entry exists from the first addRequest of a type until its
     * answer or a cancel, and while it exists no second sendRequest happens for that type.
     */
    private final Map<RequestType, ArrayList<MonitoringCallback>> requests;

    /**
     * One constant per manager operation; each is both a key in requests and a case in
     * sendRequest.
     */
    public enum RequestType {
        READ_RENDEZVOUS_ID,
        READ_WEARING_TIME_JSON,
        READ_HI_STATE_JSON,
        READ_WEARING_TIME,
        READ_AUTO_ON_STATE,
        WRITE_AUTO_ON_STATE,
        READ_HFP_SUPPORT_WIDE_BAND_SPEECH,
        WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH,
        READ_DOUBLE_TAP_CONTROL,
        WRITE_DOUBLE_TAP_CONTROL,
        READ_TAP_SENSITIVITY,
        WRITE_TAP_SENSITIVITY,
        READ_AVAILABLE_FEATURES,
        GIVE_ACTIVITY_DATA_CONSENT,
        WITHDRAW_ACTIVITY_DATA_CONSENT,
        READ_ACTIVITY_LOG,
        WRITE_LAST_READ_SEQ_NO
    }

    // The values a pending write or read sends; a second request of the same type joins the
    // pending one, whose values are sent.
    private boolean autoOnState;
    private boolean adaptiveBandwidthEnabled;
    private Map<String, DoubleTapControl> doubleTapControls;
    private Map<String, TapSensitivity> tapSensitivities;
    private int consentBinauralGroupId;
    private Date consentDate;
    private int maxNumberOfDatasetsToRead;
    private Map<String, LastReadSequenceNumbers> lastReadSeqNos;

    /* Initialisation */

    public Monitoring(MonitoringManager monitoringManager) {
        this.monitoringManager = monitoringManager;
        // Registers this object to receive the manager's completion calls for every request sent
        // below.
        this.monitoringManager.addListener(this);

        // Bound to the main looper, so posted runnables run on one thread in posting order; the
        // value-setting posts in the write methods rely on that order.
        handler = new Handler(Looper.getMainLooper());
        requests = new HashMap<>();
    }

    /* Read rendezvous id */

    public void readRendezvousId(final ReadRendezvousIdCallback readRendezvousIdCallback) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("readRendezvousId()"));
        // If a rendezvous read is already pending, this callback joins it and no second read is
        // sent.
        addRequest(RequestType.READ_RENDEZVOUS_ID, readRendezvousIdCallback);
    }

    @Override
    public void readRendezvousIdCompleted(final Map<String, RendezvousIdRead> objectsRead) {
        // Reposted so the map work in handleRendezvousIdResponse happens on the main looper like
        // every other access to requests.
        handler.post(() -> Monitoring.this.handleRendezvousIdResponse(objectsRead));
    }

    private void handleRendezvousIdResponse(Map<String, RendezvousIdRead> objectsRead) {
        Model.Log.d(TAG, ExtensionsKt.toPublic("handleRendezvousIdResponse() objectsRead:"), ExtensionsKt.toPrivate(String.valueOf(objectsRead)));

        RequestType requestType = RequestType.READ_RENDEZVOUS_ID;
        // Removed before the callbacks run, so a readRendezvousId from a callback sends a fresh
        // request.
        List<MonitoringCallback> callbacks = requests.remove(requestType);
        if (callbacks != null) {
            for (MonitoringCallback callback : callbacks) {
                // The cast holds because only readRendezvousId stores callbacks under
                // READ_RENDEZVOUS_ID, and it passes a ReadRendezvousIdCallback.
                ReadRendezvousIdCallback readRendezvousIdCallback = (ReadRendezvousIdCallback) callback;
                readRendezvousIdCallback.readRendezvousIdCompleted(objectsRead);
            }
        } else {
            // Reached when no entry exists for this type, for example when a cancel ran before
            // this answer was handled.
            Model.Log.e(TAG, ExtensionsKt.toPublic(LOG_MESSAGE_REQUEST_TYPE + requestType));
        }
    }

    /* Reads and writes of the hearing devices, answered through the manager's listener */

    public void readWearingTimeJson(final ReadWearingTimeJsonCallback callback) {
        addRequest(RequestType.READ_WEARING_TIME_JSON, callback);
    }

    public void readHiStateJson(final ReadHiStateJsonCallback callback) {
        addRequest(RequestType.READ_HI_STATE_JSON, callback);
    }

    public void readWearingTime(final ReadWearingTimeCallback callback) {
        addRequest(RequestType.READ_WEARING_TIME, callback);
    }

    public void readAutoOnState(final ReadAutoOnStateCallback callback) {
        addRequest(RequestType.READ_AUTO_ON_STATE, callback);
    }

    public void writeAutoOnState(final boolean isOn, final WriteAutoOnStateCallback callback) {
        // Posted before addRequest posts its own runnable, so on the looper the field is set first
        // and sendRequest sends this value. If a write of this type is already pending, the field
        // still changes but nothing new is sent.
        handler.post(() -> autoOnState = isOn);
        addRequest(RequestType.WRITE_AUTO_ON_STATE, callback);
    }

    public void readHfpSupportWideBandSpeech(final ReadHfpSupportWideBandSpeechCallback callback) {
        addRequest(RequestType.READ_HFP_SUPPORT_WIDE_BAND_SPEECH, callback);
    }

    public void writeHfpSupportWideBandSpeech(final boolean enabled, final WriteHfpSupportWideBandSpeechCallback callback) {
        // Same ordering as writeAutoOnState: the field is set on the looper before the queued
        // addRequest may send it.
        handler.post(() -> adaptiveBandwidthEnabled = enabled);
        addRequest(RequestType.WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH, callback);
    }

    public void readDoubleTapControl(final ReadDoubleTapControlCallback callback) {
        addRequest(RequestType.READ_DOUBLE_TAP_CONTROL, callback);
    }

    public void writeDoubleTapControl(final Map<String, DoubleTapControl> controls, final WriteDoubleTapControlCallback callback) {
        // The map is kept as passed and sent as is when this type's request goes out.
        handler.post(() -> doubleTapControls = controls);
        addRequest(RequestType.WRITE_DOUBLE_TAP_CONTROL, callback);
    }

    public void readTapSensitivity(final ReadTapSensitivityCallback callback) {
        addRequest(RequestType.READ_TAP_SENSITIVITY, callback);
    }

    public void writeTapSensitivity(final Map<String, TapSensitivity> sensitivities, final WriteTapSensitivityCallback callback) {
        // Same ordering as the other writes; a second write while one is pending only replaces the
        // field.
        handler.post(() -> tapSensitivities = sensitivities);
        addRequest(RequestType.WRITE_TAP_SENSITIVITY, callback);
    }

    public void readAvailableFeatures(final ReadAvailableFeaturesCallback callback) {
        addRequest(RequestType.READ_AVAILABLE_FEATURES, callback);
    }

    public void giveActivityDataConsent(final int binauralGroupId, final Date date, final GiveActivityDataConsentCallback callback) {
        // Give and withdraw share consentBinauralGroupId and consentDate; each sends whatever the
        // fields hold when its own sendRequest runs.
        handler.post(() -> { consentBinauralGroupId = binauralGroupId; consentDate = date; });
        addRequest(RequestType.GIVE_ACTIVITY_DATA_CONSENT, callback);
    }

    public void withdrawActivityDataConsent(final int binauralGroupId, final Date date, final WithdrawActivityDataConsentCallback callback) {
        handler.post(() -> { consentBinauralGroupId = binauralGroupId; consentDate = date; });
        addRequest(RequestType.WITHDRAW_ACTIVITY_DATA_CONSENT, callback);
    }

    public void readActivityLog(final int maxNumberOfDatasetsToRead, final ReadActivityLog didReadActivityLog) {
        // The limit is read only when READ_ACTIVITY_LOG is actually sent; a read joining a pending
        // one does not change what was asked.
        handler.post(() -> this.maxNumberOfDatasetsToRead = maxNumberOfDatasetsToRead);
        addRequest(RequestType.READ_ACTIVITY_LOG, didReadActivityLog);
    }

    public void writeLastReadSeqNo(final Map<String, LastReadSequenceNumbers> lastReadSeqNos, final WriteLastReadSeqNo didWriteLastSeqNo) {
        // Stored for sendRequest like the other write values.
        handler.post(() -> this.lastReadSeqNos = lastReadSeqNos);
        addRequest(RequestType.WRITE_LAST_READ_SEQ_NO, didWriteLastSeqNo);
    }

    /**
     * Drops every waiting callback; requests already sent are not withdrawn, and their answers
     * find no entry.
     */
    public void cancelAllRequests() {
        // Posting keeps the clear behind runnables already queued: addRequest followed by
        // cancelAllRequests sends the request, then drops its entry.
        handler.post(requests::clear);
    }

    /** Drops the waiting callbacks of one request type, as cancelAllRequests does for all. */
    public void cancelRequestsOfType(final RequestType requestType) {
        handler.post(() -> requests.remove(requestType));
    }

    @Override
    public void readWearingTimeJsonCompleted(final Map<String, String> objectsRead) {
        // Each listener method pairs its type with a lambda that casts to the callback type stored
        // under it and passes the result on.
        answer(RequestType.READ_WEARING_TIME_JSON, c -> ((ReadWearingTimeJsonCallback) c).readWearingTimeJsonCompleted(objectsRead));
    }

    @Override
    public void readHiStateJsonCompleted(final Map<String, String> objectsRead) {
        answer(RequestType.READ_HI_STATE_JSON, c -> ((ReadHiStateJsonCallback) c).readHiStateJsonCompleted(objectsRead));
    }

    @Override
    public void readWearingtimeCompleted(final Map<String, MonitoringWearingTime> objectsRead) {
        answer(RequestType.READ_WEARING_TIME, c -> ((ReadWearingTimeCallback) c).readWearingTimeCompleted(objectsRead));
    }

    @Override
    public void readAutoOnStateCompleted(final Map<String, AutoOnState> objectsRead) {
        answer(RequestType.READ_AUTO_ON_STATE, c -> ((ReadAutoOnStateCallback) c).readAutoOnStateCompleted(objectsRead));
    }

    @Override
    public void writeAutoOnStateCompleted(final boolean hasError) {
        // hasError goes unchanged to every waiting callback of this type.
        answer(RequestType.WRITE_AUTO_ON_STATE, c -> ((WriteAutoOnStateCallback) c).writeAutoOnStateCompleted(hasError));
    }

    @Override
    public void readHfpSupportWideBandSpeechCompleted(final Map<String, HfpSupportWideBandSpeech> objectsRead) {
        answer(RequestType.READ_HFP_SUPPORT_WIDE_BAND_SPEECH,
                c -> ((ReadHfpSupportWideBandSpeechCallback) c).readHfpSupportWideBandSpeechCompleted(objectsRead));
    }

    @Override
    public void writeHfpSupportWideBandSpeechCompleted(final boolean hasError) {
        answer(RequestType.WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH,
                c -> ((WriteHfpSupportWideBandSpeechCallback) c).writeHfpSupportWideBandSpeechCompleted(hasError));
    }

    @Override
    public void readDoubleTapControlCompleted(final Map<String, DoubleTapControl> objectsRead) {
        answer(RequestType.READ_DOUBLE_TAP_CONTROL, c -> ((ReadDoubleTapControlCallback) c).readDoubleTapControlCompleted(objectsRead));
    }

    @Override
    public void writeDoubleTapControlCompleted(final Map<String, Boolean> hasErrors) {
        // The per-key error map is handed as the same object to every waiting callback.
        answer(RequestType.WRITE_DOUBLE_TAP_CONTROL, c -> ((WriteDoubleTapControlCallback) c).writeDoubleTapControlCompleted(hasErrors));
    }

    @Override
    public void readTapSensitivityCompleted(final Map<String, TapSensitivity> objectsRead) {
        answer(RequestType.READ_TAP_SENSITIVITY, c -> ((ReadTapSensitivityCallback) c).readTapSensitivityCompleted(objectsRead));
    }

    @Override
    public void writeTapSensitivityCompleted(final Map<String, Boolean> hasErrors) {
        answer(RequestType.WRITE_TAP_SENSITIVITY, c -> ((WriteTapSensitivityCallback) c).writeTapSensitivityCompleted(hasErrors));
    }

    @Override
    public void readAvailableFeaturesCompleted(final Map<String, DeviceFeature> objectsRead) {
        answer(RequestType.READ_AVAILABLE_FEATURES, c -> ((ReadAvailableFeaturesCallback) c).readAvailableFeaturesCompleted(objectsRead));
    }

    @Override
    public void giveActivityDataConsentRecordCompleted(final boolean hasError) {
        answer(RequestType.GIVE_ACTIVITY_DATA_CONSENT, c -> ((GiveActivityDataConsentCallback) c).giveActivityDataConsentCompleted(hasError));
    }

    @Override
    public void withdrawActivityDataConsentRecordCompleted(final boolean hasError) {
        answer(RequestType.WITHDRAW_ACTIVITY_DATA_CONSENT,
                c -> ((WithdrawActivityDataConsentCallback) c).withdrawActivityDataConsentCompleted(hasError));
    }

    @Override
    public void didReadActivityLog(final Map<String, ActivityLog> activityLogs) {
        // The activity logs map is handed as the same object to every waiting callback.
        answer(RequestType.READ_ACTIVITY_LOG, c -> ((ReadActivityLog) c).didReadActivityLog(activityLogs));
    }

    @Override
    public void didWriteLastSeqNo(final boolean hasError) {
        answer(RequestType.WRITE_LAST_READ_SEQ_NO, c -> ((WriteLastReadSeqNo) c).didWriteLastSeqNo(hasError));
    }

    /**
     * Like the rendezvous id: on the main looper, every callback waiting for the type gets the
     * answer, and the entry is removed so the next request is sent again.
     */
    private void answer(final RequestType requestType, final Consumer<MonitoringCallback> answer) {
        handler.post(() -> {
            // Removed before the loop, so a callback that asks again for the same type finds no
            // entry and a new request is sent.
            List<MonitoringCallback> callbacks = requests.remove(requestType);
            if (callbacks == null) {
                Model.Log.e(TAG, ExtensionsKt.toPublic(LOG_MESSAGE_REQUEST_TYPE + requestType));
                return;
            }
            for (MonitoringCallback callback : callbacks) {
                // Callbacks run in the order they were added; a callback asked twice was stored
                // once, so it runs once.
                answer.accept(callback);
            }
        });
    }

    /* Request handling */

    private void addRequest(final RequestType requestType, final MonitoringCallback callback) {
        handler.post(() -> {
            // A joining callback is added only if the list does not already contain it by equals.
            if (requests.containsKey(requestType)) {
                ArrayList<MonitoringCallback> requestList = requests.get(requestType);
                if (requestList != null && !requestList.contains(callback)) {
                    requestList.add(callback);
                }
            } else {
                ArrayList<MonitoringCallback> monitoringCallbacks = new ArrayList<>();
                monitoringCallbacks.add(callback);
                // The entry is stored before sendRequest, so any addRequest of this type queued
                // behind joins it instead of sending again.
                requests.put(requestType, monitoringCallbacks);
                sendRequest(requestType);
            }
        });
    }

    private void sendRequest(RequestType requestType) {
        // Write cases pass the value fields set by the runnable posted before addRequest. Read
        // cases pass nothing except READ_ACTIVITY_LOG's limit.
        switch (requestType) {
            case READ_RENDEZVOUS_ID:
                monitoringManager.readRendezvousId();
                break;
            case READ_WEARING_TIME_JSON:
                monitoringManager.readWearingTimeJson();
                break;
            case READ_HI_STATE_JSON:
                monitoringManager.readHiStateJson();
                break;
            case READ_WEARING_TIME:
                monitoringManager.readWearingTime();
                break;
            case READ_AUTO_ON_STATE:
                monitoringManager.readAutoOnState();
                break;
            case WRITE_AUTO_ON_STATE:
                monitoringManager.writeAutoOnState(autoOnState);
                break;
            case READ_HFP_SUPPORT_WIDE_BAND_SPEECH:
                monitoringManager.readHfpSupportWideBandSpeech();
                break;
            case WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH:
                monitoringManager.writeHfpSupportWideBandSpeech(adaptiveBandwidthEnabled);
                break;
            case READ_DOUBLE_TAP_CONTROL:
                monitoringManager.readDoubleTapControl();
                break;
            case WRITE_DOUBLE_TAP_CONTROL:
                monitoringManager.writeDoubleTapControl(doubleTapControls);
                break;
            case READ_TAP_SENSITIVITY:
                monitoringManager.readTapSensitivity();
                break;
            case WRITE_TAP_SENSITIVITY:
                monitoringManager.writeTapSensitivity(tapSensitivities);
                break;
            case READ_AVAILABLE_FEATURES:
                monitoringManager.readAvailableFeatures();
                break;
            case GIVE_ACTIVITY_DATA_CONSENT:
                monitoringManager.giveActivityDataConsent(consentBinauralGroupId, consentDate);
                break;
            case WITHDRAW_ACTIVITY_DATA_CONSENT:
                monitoringManager.withdrawActivityDataConsent(consentBinauralGroupId, consentDate);
                break;
            case READ_ACTIVITY_LOG:
                monitoringManager.readActivityLog(maxNumberOfDatasetsToRead);
                break;
            case WRITE_LAST_READ_SEQ_NO:
                monitoringManager.writeLastReadSeqNo(lastReadSeqNos);
                break;
            default:
                // Reached only by a RequestType constant that has no case above; the entry stays
                // in requests.
                Model.Log.e(TAG, ExtensionsKt.toPublic("invalid Request type:" + requestType));
                break;
        }
    }
}
